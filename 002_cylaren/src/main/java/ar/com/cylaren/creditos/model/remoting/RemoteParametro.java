package ar.com.cylaren.creditos.model.remoting;

import ar.com.cylaren.creditos.remoting.model.ParametroImpl;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Persisted copy of a ParametroImpl under its own generated id, queued to be sent to the central.
 * codParametro is not unique in this table.
 */
@Entity
@Table(name = "RemoteParametro", uniqueConstraints = {
})
public class RemoteParametro extends ParametroImpl {

    private int id;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "id", unique = true, nullable = false, insertable = true, updatable = true)
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    @Column(length = 10)
    public String getCodParametro() {
        return super.getCodParametro();
    }

    @Override
    @Column(length = 100)
    public String getStrValor() {
        return super.getStrValor();
    }

    @Override
    @Column(length = 100)
    public String getStrDescripcion() {
        return super.getStrDescripcion();
    }

}
