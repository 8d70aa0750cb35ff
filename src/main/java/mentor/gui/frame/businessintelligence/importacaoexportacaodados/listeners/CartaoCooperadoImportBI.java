package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

/**
 * A member's card: no entity holds it apart from the member, so its rows are cooperative members
 * (their client), checked and saved as those are.
 */
public class CartaoCooperadoImportBI extends CooperadoImportBI {

    @Override
    public String toString() {
        return "Importação Cartões de Cooperados";
    }
}
