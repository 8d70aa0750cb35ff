package mentorcore.utilities.impl.locacao;

import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.NotaContratoLocacao;
import com.touchcomp.basementor.model.vo.RepresentanteContratoComissao;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import mentorcore.exceptions.ExceptionService;

public class UtilityLocacao {

    /**
     * The contracts of the assessments, each once, in their order.
     */
    public List<ContratoLocacao> mergeContratos(List<ApuracaoLocacaoContrato> apuracoes) {
        List<ContratoLocacao> contratos = new ArrayList<>();
        for (ApuracaoLocacaoContrato apuracao : apuracoes) {
            if (apuracao.getContratoLocacao() != null && !contratos.contains(apuracao.getContratoLocacao())) {
                contratos.add(apuracao.getContratoLocacao());
            }
        }
        return contratos;
    }

    /**
     * The commission rows of the contracts, one a representative (the first contract's row wins).
     */
    public List<RepresentanteContratoComissao> mergeRepresentantesContratos(List<ContratoLocacao> contratos) {
        List<RepresentanteContratoComissao> representantes = new ArrayList<>();
        for (ContratoLocacao contrato : contratos) {
            if (contrato.getRepresentantesContrato() == null) {
                continue;
            }
            for (RepresentanteContratoComissao r : contrato.getRepresentantesContrato()) {
                boolean existe = false;
                for (RepresentanteContratoComissao m : representantes) {
                    if (Objects.equals(m.getRepresentante(), r.getRepresentante())) {
                        existe = true;
                        break;
                    }
                }
                if (!existe) {
                    representantes.add(r);
                }
            }
        }
        return representantes;
    }

    /**
     * Cancels a note: its titles go and its contract assessment is freed for a new note. A note
     * with a title already (partly) settled cannot be cancelled.
     */
    public void cancelarNota(NotaContratoLocacao nota) throws ExceptionService {
        if (nota.getTitulos() != null) {
            for (Titulo t : nota.getTitulos()) {
                if (t.getValor() != null && t.getValorSaldo() != null && t.getValorSaldo() < t.getValor()) {
                    throw new ExceptionService("A nota possui títulos baixados e não pode ser cancelada. Estorne as baixas primeiro.");
                }
            }
            nota.getTitulos().clear();
        }
        if (nota.getApuracaoLocacaoContrato() != null) {
            nota.getApuracaoLocacaoContrato().setNotaContratoLocacao(null);
            nota.setApuracaoLocacaoContrato(null);
        }
    }
}
