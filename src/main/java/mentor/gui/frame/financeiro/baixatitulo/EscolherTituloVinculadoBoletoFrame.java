package mentor.gui.frame.financeiro.baixatitulo;

import java.util.List;

import com.touchcomp.basementor.model.vo.Titulo;

/**
 * Several titles share the bank slip number read: the user picks the one to settle.
 */
public class EscolherTituloVinculadoBoletoFrame {

    public static Titulo showTitulosByNrBoletoRepetidos(List<Titulo> titulos) {
        List<Titulo> escolhidos = new SelecaoTitulosDialog("Títulos com o mesmo número de boleto", null, () -> titulos, false).showAndGet();
        return escolhidos != null && !escolhidos.isEmpty() ? escolhidos.get(0) : null;
    }
}
