package mentor.service.impl.locacaobens;

public class UtilListagemNotaContratoLocacao {
}
