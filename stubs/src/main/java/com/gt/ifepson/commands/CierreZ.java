// Plain stand-in of the Epson fiscal printer driver, kept in this project's stubs/. It records the
// commands it is given instead of driving a printer.
package com.gt.ifepson.commands;

import com.gt.ifepson.IfCommand;

/**
 * Z close of the fiscal day. Recorded like any other command; it answers nothing.
 */
public class CierreZ extends IfCommand {
}
