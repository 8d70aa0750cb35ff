package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.transferenciacentroestoque;

public class EmbalagemProdTransferenciaCentroEstFrame {
}
