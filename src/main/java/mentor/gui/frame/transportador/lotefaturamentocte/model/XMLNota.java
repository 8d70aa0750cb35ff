package mentor.gui.frame.transportador.lotefaturamentocte.model;

import java.util.List;

public class XMLNota {

    private Short respeitarValoresCompFrete;

    private List compFreteValor;

    public Short getRespeitarValoresCompFrete() {
        return respeitarValoresCompFrete;
    }

    public void setRespeitarValoresCompFrete(Short respeitarValoresCompFrete) {
        this.respeitarValoresCompFrete = respeitarValoresCompFrete;
    }

    public List getCompFreteValor() {
        return compFreteValor;
    }

    public void setCompFreteValor(List compFreteValor) {
        this.compFreteValor = compFreteValor;
    }
}
