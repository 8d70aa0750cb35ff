package mentor.gui.frame.cadastros.mercadosuprimentos.paramnomeclaturaprodutoxml;

public class ParamNomeclaturaProdutoXMLFrame {
}
