/*
 * Stand-in for the CT-e client library (the tax authority's transport document web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package cteapplication2.versao300.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "evCCeCTe")
@XmlAccessorType(XmlAccessType.FIELD)
public class EvCCeCTe {

    private String descEvento;
    private List<InfCorrecao> infCorrecao = new ArrayList<>();
    private String xCondUso;

    public void setDescEvento(String descEvento) {
        this.descEvento = descEvento;
    }

    public List<InfCorrecao> getInfCorrecao() {
        return infCorrecao;
    }

    public void setXCondUso(String xCondUso) {
        this.xCondUso = xCondUso;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class InfCorrecao {

        private String grupoAlterado;
        private String campoAlterado;
        private String valorAlterado;
        private String nroItemAlterado;

        public void setGrupoAlterado(String grupoAlterado) {
            this.grupoAlterado = grupoAlterado;
        }

        public void setCampoAlterado(String campoAlterado) {
            this.campoAlterado = campoAlterado;
        }

        public void setValorAlterado(String valorAlterado) {
            this.valorAlterado = valorAlterado;
        }

        public void setNroItemAlterado(String nroItemAlterado) {
            this.nroItemAlterado = nroItemAlterado;
        }
    }
}
