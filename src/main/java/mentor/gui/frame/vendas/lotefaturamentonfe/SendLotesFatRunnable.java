package mentor.gui.frame.vendas.lotefaturamentonfe;

import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;

/**
 * Background task that sends an NF-e invoicing lot: the same invoicing, status query, screen
 * refresh and printing as a retransmission.
 */
public class SendLotesFatRunnable extends RetransmitirLotesFatRunnable {

    public SendLotesFatRunnable(LoteFaturamentoNFe lote, LoteFaturamentoNFeFrame loteFrame) {
        super(lote, loteFrame);
    }
}
