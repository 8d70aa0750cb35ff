package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.relatorios;

/**
 * The commission receipt of each assessment whose period falls within the period typed: the
 * representative acknowledges the net value of the assessment.
 */
public class ListagemApuracaoComisReciboFrame extends ListagemApuracaoComisRepFrame {

    @Override
    protected String getDesign() {
        return "LISTAGEM_RECIBO_COMISSAO_REPRESENTANTE.jasper";
    }
}
