package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline;

public class PesquisarNFeCentralDocEletronicosFrame {
}
