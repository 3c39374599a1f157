/*
 * Empty class with no members or behavior of its own.
 */
package ar.com.cylaren.common;

public class BaseManager{
}
