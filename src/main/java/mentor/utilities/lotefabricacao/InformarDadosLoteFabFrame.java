package mentor.utilities.lotefabricacao;

public class InformarDadosLoteFabFrame {
}
