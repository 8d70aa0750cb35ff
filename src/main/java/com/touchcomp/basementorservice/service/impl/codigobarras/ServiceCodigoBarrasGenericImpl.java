package com.touchcomp.basementorservice.service.impl.codigobarras;

import com.touchcomp.basementor.constants.enums.codigobarras.EnumConstCodigoBarras;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.impl.produto.ServiceProdutoImpl;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceCodigoBarrasGenericImpl {

    /**
     * The product that the code stands for, trying the kinds of code in the order given: an EAN of
     * the product's bar codes, the product's identifier, or its auxiliary code. Null where none
     * matches; a kind of code that names no product is refused.
     */
    public Object getEntityByCodBarras(String codigo, ServiceProdutoImpl serviceProduto, Empresa empresa,
            EnumConstCodigoBarras[] tipos) throws ExceptionInvalidData {
        if (codigo == null || codigo.trim().isEmpty()) {
            return null;
        }
        String cod = codigo.trim();
        for (EnumConstCodigoBarras tipo : tipos) {
            Produto produto;
            switch (tipo) {
                case CODIGO_BARRAS_EAN:
                    produto = (Produto) CoreBdUtil.getInstance().getSession()
                            .createQuery("select c.produto from CodigoBarras c where c.codigoBarras = :cod and (c.ativo is null or c.ativo = 1)")
                            .setParameter("cod", cod)
                            .setMaxResults(1)
                            .uniqueResult();
                    break;
                case CODIGO_BARRAS_ID_ENTIDADE:
                    produto = cod.matches("\\d{1,18}") ? serviceProduto.get(Long.valueOf(cod)) : null;
                    break;
                case CODIGO_BARRAS_PRODUTO:
                    produto = (Produto) CoreBdUtil.getInstance().getSession()
                            .createQuery("from Produto p where p.codigoAuxiliar = :cod")
                            .setParameter("cod", cod)
                            .setMaxResults(1)
                            .uniqueResult();
                    break;
                default:
                    throw new ExceptionInvalidData("Tipo de código de barras não mapeado para produtos: " + tipo);
            }
            if (produto != null) {
                return produto;
            }
        }
        return null;
    }

    /**
     * The entity of the service whose identifier is the code; a code that names none is refused.
     */
    public Object getEntityByCodBarras(String codigo, ServiceGenericEntityImpl service) throws ExceptionInvalidData {
        String cod = codigo != null ? codigo.trim() : "";
        Object ret = cod.matches("\\d{1,18}") ? service.get(Long.valueOf(cod)) : null;
        if (ret == null) {
            throw new ExceptionInvalidData("Nenhum registro encontrado para o código de barras " + cod + ".");
        }
        return ret;
    }
}
