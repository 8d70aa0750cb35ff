package mentor.gui.frame.transportador.importacaoxmlnotascte;

import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;

import java.util.List;

import javax.swing.JOptionPane;

/**
 * Asks the user which billing unit of a transport party to use.
 */
public class EscolherUnidadeFaturamentoFrame {

    /**
     * The unit the user chose among the party's units (tipo names the party, e.g. "Remetente");
     * null when the user cancels.
     */
    public static UnidadeFatTransporte getInstance(List<UnidadeFatTransporte> unidades, String tipo) {
        String[] opcoes = new String[unidades.size()];
        for (int i = 0; i < opcoes.length; i++) {
            UnidadeFatTransporte u = unidades.get(i);
            opcoes[i] = (i + 1) + " - " + (u.getDescricao() != null ? u.getDescricao() : "")
                    + (u.getEndereco() != null ? " - " + u.getEndereco().getLogradouro() + ", " + u.getEndereco().getNumero() : "");
        }
        Object escolha = JOptionPane.showInputDialog(null, "Escolha a unidade de faturamento do " + tipo + ":", "Unidade de Faturamento",
                JOptionPane.QUESTION_MESSAGE, null, opcoes, opcoes[0]);
        for (int i = 0; i < opcoes.length; i++) {
            if (opcoes[i].equals(escolha)) {
                return unidades.get(i);
            }
        }
        return null;
    }
}
