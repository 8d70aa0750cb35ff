package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline;

public class PesquisarRecNFeCentralDocEletronicosFrame {
}
