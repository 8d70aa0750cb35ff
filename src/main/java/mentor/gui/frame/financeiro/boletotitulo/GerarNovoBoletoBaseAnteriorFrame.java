/*
 * Replaces a bank slip by a new one, reusing the parent dialog's fields and validation. On confirm
 * the old slip is marked inactive and saved. Then a new active slip is saved that copies the old
 * one's title, portfolio, numbers and base value and takes the typed due date and value.
 */
package mentor.gui.frame.financeiro.boletotitulo;

import java.sql.Timestamp;

import com.touchcomp.basementor.model.vo.BoletoTitulo;

import contato.dialog.ContatoDialogsHelper;

import mentorcore.dao.CoreBaseDAO;

/**
 * Replaces a bank slip by a new one of the same title and portfolio, with the due date and value
 * typed: the old slip is deactivated, the new one keeps its "nosso número".
 */
public class GerarNovoBoletoBaseAnteriorFrame extends AtualizarBoletoTituloFrame {

    private GerarNovoBoletoBaseAnteriorFrame(BoletoTitulo boleto) {
        super(boleto, "Gerar Novo Boleto com Base no Anterior");
    }

    @Override
    protected void confirmar() {
        if (!isValidos()) {
            return;
        }
        try {
            // A single timestamp is used for both slips, so the deactivation and the new slip
            // carry the same update time.
            Timestamp agora = new Timestamp(System.currentTimeMillis());
            // The old slip is saved before the new one is built. If the second save fails, the
            // error is shown while the old slip stays inactive.
            boleto.setAtivo((short) 0);
            boleto.setDataAtualizacao(agora);
            CoreBaseDAO.GENERIC_DAO.saveOrUpdate(boleto);
            BoletoTitulo novo = new BoletoTitulo();
            novo.setTitulo(boleto.getTitulo());
            novo.setCarteiraCobranca(boleto.getCarteiraCobranca());
            // The institution's title number and the title number are copied, so the new slip
            // keeps the old slip's numbering.
            novo.setNumeroTituloInst(boleto.getNumeroTituloInst());
            novo.setNrTitulo(boleto.getNrTitulo());
            novo.setAtivo((short) 1);
            novo.setDataVencimento(txtVencimento.getCurrentDate());
            novo.setValorBase(boleto.getValorBase());
            novo.setValorBoleto(txtValor.getDouble());
            novo.setValorTotal(txtValor.getDouble());
            novo.setDataAtualizacao(agora);
            resultado = (BoletoTitulo) CoreBaseDAO.GENERIC_DAO.saveOrUpdate(novo);
            dispose();
        } catch (Exception ex) {
            ContatoDialogsHelper.showError("Erro ao gerar o novo boleto: " + ex.getMessage());
        }
    }

    /**
     * This static method hides the parent's showDialog, so callers must call it on this class to
     * get the new slip. On cancel it returns the old slip, unchanged.
     */
    public static BoletoTitulo showDialog(BoletoTitulo boleto) {
        GerarNovoBoletoBaseAnteriorFrame dialog = new GerarNovoBoletoBaseAnteriorFrame(boleto);
        dialog.setVisible(true);
        return dialog.resultado;
    }
}
