/*
 * Stand-in for the MDF-e client library (the tax authority's cargo manifest web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package manifestocteeletronico.services;

/**
 * A request to the tax authority and its reply: the objects and their XML, the message shown to
 * the user and the document the call handled.
 */
public class EncapsuledMessage<S, R> {

    private S toSend;
    private R toReceive;
    private String xmlSend;
    private String xmlReceive;
    private String msgProcessada;
    private Object auxiliar;

    public S getToSend() {
        return toSend;
    }

    public void setToSend(S toSend) {
        this.toSend = toSend;
    }

    public R getToReceive() {
        return toReceive;
    }

    public void setToReceive(R toReceive) {
        this.toReceive = toReceive;
    }

    public String getXmlSend() {
        return xmlSend;
    }

    public void setXmlSend(String xmlSend) {
        this.xmlSend = xmlSend;
    }

    public String getXmlReceive() {
        return xmlReceive;
    }

    public void setXmlReceive(String xmlReceive) {
        this.xmlReceive = xmlReceive;
    }

    public String getMsgProcessada() {
        return msgProcessada;
    }

    public void setMsgProcessada(String msgProcessada) {
        this.msgProcessada = msgProcessada;
    }

    public String getMsgProcesada() {
        return msgProcessada;
    }

    public void setMsgProcesada(String msgProcessada) {
        this.msgProcessada = msgProcessada;
    }

    public Object getAuxiliar() {
        return auxiliar;
    }

    public void setAuxiliar(Object auxiliar) {
        this.auxiliar = auxiliar;
    }
}
