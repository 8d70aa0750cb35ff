package com.touchcomp.basementorservice.service.impl.lotecontabil;

import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.LoteContabil;

import java.util.ArrayList;
import java.util.Date;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Component;

/**
 * Creates the accounting batches (LoteContabil) that the postings of a document hang on.
 */
@Component
public class SCompCriacaoLoteContabilImpl {

    /**
     * A new batch of the company's group on this date, with the group's next batch number.
     */
    public LoteContabil criarLoteContabil(Date data, Empresa empresa, ConstEnumOrigemLoteContabil origem) {
        return criaRecriaLoteContabil(null, data, empresa.getGrupoEmpresa(), origem);
    }

    public LoteContabil criaRecriaLoteContabil(Date data, GrupoEmpresa grupoEmpresa, ConstEnumOrigemLoteContabil origem) {
        return criaRecriaLoteContabil(null, data, grupoEmpresa, origem);
    }

    /**
     * A new batch of the company's group on this date.
     */
    public LoteContabil criaRecriaLoteContabil(Date data, Empresa empresa, ConstEnumOrigemLoteContabil origem) {
        return criaRecriaLoteContabil(null, data, empresa, origem);
    }

    /**
     * The document's batch emptied of its postings so that they are made again, or a new batch
     * when the document has none; either way dated and marked with the origin.
     */
    public LoteContabil criaRecriaLoteContabil(LoteContabil lote, Date data, Empresa empresa, ConstEnumOrigemLoteContabil origem) {
        return criaRecriaLoteContabil(lote, data, empresa.getGrupoEmpresa(), origem);
    }

    private LoteContabil criaRecriaLoteContabil(LoteContabil lote, Date data, GrupoEmpresa grupoEmpresa, ConstEnumOrigemLoteContabil origem) {
        if (lote == null) {
            lote = new LoteContabil();
            lote.setDataCadastro(new Date());
            lote.setGrupoEmpresa(grupoEmpresa);
            lote.setNumeroLote(proximoNumeroLote(grupoEmpresa));
            lote.setLancamentos(new ArrayList<>());
        } else if (lote.getLancamentos() == null) {
            lote.setLancamentos(new ArrayList<>());
        } else {
            lote.getLancamentos().clear();
        }
        lote.setDataLote(data);
        lote.setOrigem(origem.getValue());
        return lote;
    }

    private Long proximoNumeroLote(GrupoEmpresa grupoEmpresa) {
        Number max = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select max(l.numeroLote) from LoteContabil l where l.grupoEmpresa = :grupo")
                .setParameter("grupo", grupoEmpresa)
                .uniqueResult();
        return max == null ? 1L : max.longValue() + 1;
    }
}
