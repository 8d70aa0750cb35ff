package mentor.gui.frame.vendas.cotacaovendas;

import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import javax.swing.JOptionPane;

/**
 * Asks the new commission percentage of a quote and applies it to the quote and its items.
 */
public class AtualizarComissaoCotacaoPanel {

    private AtualizarComissaoCotacaoPanel() {
    }

    /**
     * The quote with the new percentage on confirm, null on cancel.
     */
    public static CotacaoVendas showCotacao(CotacaoVendas cotacao) {
        if (cotacao == null) {
            return null;
        }
        ContatoPanel pnl = new ContatoPanel();
        ContatoDoubleTextField txtPercComissao = new ContatoDoubleTextField();
        txtPercComissao.setDouble(cotacao.getPercComissao());
        pnl.add(new ContatoLabel("% Comissão:"));
        pnl.add(txtPercComissao);
        int op = JOptionPane.showConfirmDialog(null, pnl, "Atualizar Comissão", JOptionPane.OK_CANCEL_OPTION);
        if (op != JOptionPane.OK_OPTION) {
            return null;
        }
        Double perc = txtPercComissao.getDouble();
        cotacao.setPercComissao(perc);
        for (ItemCotacaoVendas i : cotacao.getItemCotacaoVendas()) {
            i.setPercComissao(perc);
        }
        return cotacao;
    }
}
