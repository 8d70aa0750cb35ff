/*
 * Stand-in for the NF-e client library (the tax authority's invoice web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package nfe.model;

/**
 * What a call to the tax authority returned: its status, the message to show, whether the answer
 * came at once (synchronous) and the document that the call handled.
 */
public class AuxRetornoSefaz {

    private Short status;
    private String msgProcessada;
    private boolean sincrono;
    private Object auxiliar;

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public String getMsgProcessada() {
        return msgProcessada;
    }

    public void setMsgProcessada(String msgProcessada) {
        this.msgProcessada = msgProcessada;
    }

    public boolean getSincrono() {
        return sincrono;
    }

    public void setSincrono(boolean sincrono) {
        this.sincrono = sincrono;
    }

    public Object getAuxiliar() {
        return auxiliar;
    }

    public void setAuxiliar(Object auxiliar) {
        this.auxiliar = auxiliar;
    }
}
