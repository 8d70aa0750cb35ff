package mentorcore.utilities.impl.financeiro;

import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Titulo;

/**
 * Accounting rules of the titles that come from a CNAB return file.
 */
public class UtilityRetornoCnab {

    /**
     * The advance account of an advance title: the one of its person, or else the one of the
     * accounting options.
     */
    public static PlanoConta getPlanoContaAntecipacao(OpcoesContabeis opcoesContabeis, Titulo titulo) {
        if (titulo.getPessoa() != null && titulo.getPessoa().getContasPessoa() != null
                && titulo.getPessoa().getContasPessoa().getPlanoContaAntecAtivo() != null) {
            return titulo.getPessoa().getContasPessoa().getPlanoContaAntecAtivo();
        }
        return opcoesContabeis == null ? null : opcoesContabeis.getPlanoContaAntecipacao();
    }
}
