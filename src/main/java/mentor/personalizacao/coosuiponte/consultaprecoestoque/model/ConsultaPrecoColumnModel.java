package mentor.personalizacao.coosuiponte.consultaprecoestoque.model;

public class ConsultaPrecoColumnModel {
}
