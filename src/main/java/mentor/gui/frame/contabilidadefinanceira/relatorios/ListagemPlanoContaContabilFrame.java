package mentor.gui.frame.contabilidadefinanceira.relatorios;

public class ListagemPlanoContaContabilFrame {
}
