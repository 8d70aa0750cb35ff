package mentor.gui.components.swing.entityfinder.especificos.planocontagerencial;

import contato.swing.ContatoMaskTextField;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;

import mentor.dao.DAOFactory;

/**
 * Finder of a management account (plano de contas gerencial).
 */
public class PlanoContaGerencialSearchFrame extends SearchEntityFrame {

    public PlanoContaGerencialSearchFrame() {
        super();
        setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
    }

    /**
     * The field in which the account is typed.
     */
    public ContatoMaskTextField getTxtCodigo() {
        return getTxtIdentificadorCodigo();
    }
}
