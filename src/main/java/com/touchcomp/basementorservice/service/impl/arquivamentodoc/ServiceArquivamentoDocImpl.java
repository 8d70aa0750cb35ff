package com.touchcomp.basementorservice.service.impl.arquivamentodoc;

import com.touchcomp.basementor.model.vo.ArquivamentoDoc;
import com.touchcomp.basementor.model.vo.ArquivamentoDocItens;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * The groups of documents attached to the records of the screens.
 */
@Service
public class ServiceArquivamentoDocImpl extends ServiceGenericEntityImpl<ArquivamentoDoc, Long> {

    public ServiceArquivamentoDocImpl() {
        super(ArquivamentoDoc.class);
    }

    /**
     * Saves the group with its files for the company.
     */
    public ArquivamentoDoc saveUpdateArquivamento(ArquivamentoDoc vo, Empresa empresa) {
        vo.setEmpresa(empresa);
        if (vo.getItensDoc() != null) {
            for (ArquivamentoDocItens item : vo.getItensDoc()) {
                item.setArquivamentoDoc(vo);
            }
        }
        return saveOrUpdate(vo);
    }

    /**
     * The groups of documents of the record, with their files, oldest first.
     */
    public List<ArquivamentoDoc> findArquivamentoDoc(Long idObjeto, String nomeClasse) {
        Map<String, Object> params = new HashMap<>();
        params.put("idObjeto", idObjeto);
        params.put("nomeClasse", nomeClasse);
        return getDao().executeHQL(params, "select distinct a from ArquivamentoDoc a left join fetch a.itensDoc"
                + " where a.idObjeto = :idObjeto and a.nomeClasse = :nomeClasse order by a.identificador");
    }
}
