package mentor.gui.frame.fiscal.nfeservico.lotefaturamentonfse.model;

public class LoteFaturamentoNfseColumn {
}
