/*
 * Tree node that holds exactly one of three things, each set by its own constructor: plain title
 * text, an additional-data parameter of a BI, or an output format. The two eh checks tell callers
 * which kind a node is, and toString picks the label the tree shows.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.model;

import com.touchcomp.touchvomodel.vo.businessintelligence.DTOBusinessIntelligenceDet;

/**
 * A node of the play screen's tree: a title, a parameter of the BI or a format.
 */
public class BIPlayTreeNode {

    private String descricao;
    private DTOBusinessIntelligenceDet.DTODadoAdicional dadoAdicional;
    private DTOBusinessIntelligenceDet.DTOFormatoGeracao formatoSaida;

    public BIPlayTreeNode(String descricao) {
        this.descricao = descricao;
    }

    public BIPlayTreeNode(DTOBusinessIntelligenceDet.DTODadoAdicional dadoAdicional) {
        this.dadoAdicional = dadoAdicional;
    }

    public BIPlayTreeNode(DTOBusinessIntelligenceDet.DTOFormatoGeracao formatoSaida) {
        this.formatoSaida = formatoSaida;
    }

    /**
     * Returns false for title and format nodes. It is also false when the parameter constructor
     * was given null, and that node then behaves like a title node with no text.
     */
    public boolean ehNodoDadosAdicionais() {
        return dadoAdicional != null;
    }

    public boolean ehNodoFormato() {
        return formatoSaida != null;
    }

    public DTOBusinessIntelligenceDet.DTODadoAdicional getBINodeDadoAdicional() {
        return dadoAdicional;
    }

    public DTOBusinessIntelligenceDet.DTOFormatoGeracao getFormatoSaida() {
        return formatoSaida;
    }

    @Override
    public String toString() {
        // The parameter is checked first, then the format, then the title. Each constructor sets
        // only one field, so at most one branch applies, and a node with all three fields null
        // shows a null label.
        if (dadoAdicional != null) {
            return String.valueOf(dadoAdicional);
        }
        if (formatoSaida != null) {
            return String.valueOf(formatoSaida);
        }
        return descricao;
    }
}
