package mentorcore.utilities.impl.titulos;

import com.touchcomp.basementor.model.vo.RepresentanteContratoComissao;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloRepresentante;

import java.util.ArrayList;
import java.util.List;

import contatocore.util.ContatoFormatUtil;

public class AuxTitulos {

    /**
     * Gives each title the commission of the representatives, on the given percentage of its value.
     */
    public static List<Titulo> buildTitulos(List<RepresentanteContratoComissao> representantes, List<Titulo> titulos, Double percBCComissao) {
        for (Titulo titulo : titulos) {
            titulo.setRepresentantes(gerarTitulosRepresentante(representantes, titulo, titulo.getValor(), percBCComissao));
        }
        return titulos;
    }

    /**
     * The commission entries of the title, one a representative: its percentage over a base that is
     * the given percentage (all of it when none) of the value.
     */
    public static List<TituloRepresentante> gerarTitulosRepresentante(List<RepresentanteContratoComissao> representantes, Titulo titulo,
            Double valor, Double percBCComissao) {
        List<TituloRepresentante> toReturn = new ArrayList<>();
        if (representantes == null) {
            return toReturn;
        }
        double perc = percBCComissao != null ? percBCComissao : 100.0;
        double base = ContatoFormatUtil.arrredondarNumero((valor != null ? valor : 0.0) * perc / 100.0, 2);
        for (RepresentanteContratoComissao r : representantes) {
            TituloRepresentante tr = new TituloRepresentante();
            tr.setRepresentante(r.getRepresentante());
            tr.setPercComissao(r.getPercComissao() != null ? r.getPercComissao() : 0.0);
            tr.setVrBCComissao(base);
            tr.setTitulo(titulo);
            toReturn.add(tr);
        }
        return toReturn;
    }
}
