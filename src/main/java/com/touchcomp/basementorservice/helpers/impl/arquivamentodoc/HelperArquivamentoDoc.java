package com.touchcomp.basementorservice.helpers.impl.arquivamentodoc;

import com.touchcomp.basementor.model.vo.ArquivamentoDoc;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Nodo;

import java.util.ArrayList;
import java.util.Date;

import org.springframework.stereotype.Component;

@Component
public class HelperArquivamentoDoc {

    /**
     * A new, empty group of documents of the record (its class and identifier) in the company,
     * opened from the menu node.
     */
    public ArquivamentoDoc getNovoArquivamento(String descricao, String nomeClasse, Long idObjeto, Empresa empresa, Nodo nodo) {
        ArquivamentoDoc vo = new ArquivamentoDoc();
        vo.setDescricao(descricao);
        vo.setNomeClasse(nomeClasse);
        vo.setIdObjeto(idObjeto);
        vo.setEmpresa(empresa);
        vo.setNodo(nodo);
        vo.setDataCadastro(new Date());
        vo.setItensDoc(new ArrayList<>());
        return vo;
    }
}
