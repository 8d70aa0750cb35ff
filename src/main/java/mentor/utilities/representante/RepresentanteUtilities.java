/*
 * Helpers for representatives on a NotaContratoLocacao. They load a representative with existence
 * and active checks, turn picked representatives into commission rows, link those rows to the
 * note, and check that the commission percentages do not exceed 100. Lists arrive raw and are cast
 * element by element, so an element of the wrong type fails with ClassCastException.
 * buildRepresentanteComissao writes into lists supplied by the caller instead of returning a
 * result, so entries accumulate across calls on the same lists.
 */
package mentor.utilities.representante;

import com.touchcomp.basementor.model.vo.NotaContratoLocacao;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.RepresentanteContratoComissao;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.representante.exceptions.RepresentanteNotActiveException;
import mentor.utilities.representante.exceptions.RepresentanteNotFoundException;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class RepresentanteUtilities {

    /**
     * The representative of the id; a null id opens the finder (null when the user cancels).
     */
    public static Representante findRepresentante(Long identificador) throws ExceptionService, RepresentanteNotFoundException,
            RepresentanteNotActiveException {
        if (identificador == null) {
            // A representative picked in the finder skips the not-found and active checks below.
            return (Representante) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAORepresentante());
        }
        Representante r = (Representante) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAORepresentante(), identificador, null, null);
        if (r == null) {
            throw new RepresentanteNotFoundException("Representante inexistente!");
        }
        // A null flag counts as active; any value other than 1, such as 0, is refused.
        if (r.getAtivo() != null && r.getAtivo() != 1) {
            throw new RepresentanteNotActiveException("Representante inativo!");
        }
        return r;
    }

    /**
     * Turns the picked representatives into commission rows (with their commission percentage) in
     * novos; those already in the table go to duplicados instead.
     */
    public static void buildRepresentanteComissao(List<Object> selecionados, List existentes, List duplicados, List novos) {
        for (Object obj : selecionados) {
            Representante representante = (Representante) obj;
            boolean existe = false;
            for (Object e : existentes) {
                // The match uses Objects.equals on the representative, so a row with a null
                // representative matches only a null selection.
                if (Objects.equals(((RepresentanteContratoComissao) e).getRepresentante(), representante)) {
                    existe = true;
                    break;
                }
            }
            if (existe) {
                // The representative itself goes into duplicados, not a commission row.
                duplicados.add(representante);
            } else {
                RepresentanteContratoComissao comissao = new RepresentanteContratoComissao();
                comissao.setRepresentante(representante);
                // A null percentage on the representative becomes 0.0 on the new row.
                comissao.setPercComissao(representante.getPercentualComissao() != null ? representante.getPercentualComissao() : 0.0);
                novos.add(comissao);
            }
        }
    }

    /**
     * The commission rows of the table, linked to the note.
     */
    public static List<RepresentanteContratoComissao> getRepresentantesNotaComissao(NotaContratoLocacao nota, List objects) {
        List<RepresentanteContratoComissao> representantes = new ArrayList<>();
        for (Object obj : objects) {
            RepresentanteContratoComissao comissao = (RepresentanteContratoComissao) obj;
            // The given rows are changed in place; the returned list holds those same objects.
            comissao.setNotaContratoLocacao(nota);
            representantes.add(comissao);
        }
        return representantes;
    }

    /**
     * False when the representatives' commission percentages add up to more than 100%.
     */
    public static boolean validarComissaoRepresentantes(List<RepresentanteContratoComissao> representantes) {
        double total = 0.0;
        // A null list counts as a total of 0 and passes.
        if (representantes != null) {
            for (RepresentanteContratoComissao r : representantes) {
                total += r.getPercComissao() != null ? r.getPercComissao() : 0.0;
            }
        }
        // Exactly 100 is accepted: 60 + 40 passes, while 60 + 40.5 fails.
        return total <= 100.0;
    }
}
