/*
 * Saves a product with a random suffix in its name, auxiliary code and EAN, so reruns on the same
 * database do not collide. ServiceCodigoBarrasGenericImpl then resolves typed codes to that
 * product through ServiceProdutoImpl. With the three kinds in TIPOS, an EAN, the product's
 * identifier or its auxiliary code with surrounding spaces all find the product. An unknown code
 * gives null. Asking with a kind that cannot name a product throws ExceptionInvalidData.
 */
package com.touchcomp.basementorservice.service.impl.codigobarras;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.touchcomp.basementor.constants.enums.codigobarras.EnumConstCodigoBarras;
import com.touchcomp.basementor.model.vo.CodigoBarras;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.service.impl.produto.ServiceProdutoImpl;

import java.util.UUID;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Test;

/**
 * The product that a code typed on the counter order's product search stands for.
 */
class ServiceCodigoBarrasGenericImplTest {

    /**
     * The kinds of code tried for a product; each successful lookup below passes all three.
     */
    private static final EnumConstCodigoBarras[] TIPOS = new EnumConstCodigoBarras[]{
        EnumConstCodigoBarras.CODIGO_BARRAS_EAN, EnumConstCodigoBarras.CODIGO_BARRAS_ID_ENTIDADE,
        EnumConstCodigoBarras.CODIGO_BARRAS_PRODUTO};

    @Test
    void achaOProdutoPeloEanPeloIdentificadorOuPeloCodigoAuxiliar() throws Exception {
        // Eight characters of a random UUID keep the EAN, the auxiliary code and the name unique
        // between runs.
        String sufixo = UUID.randomUUID().toString().substring(0, 8);
        Produto produto = new Produto();
        produto.setNome("Produto " + sufixo);
        produto.setCodigoAuxiliar("AUX" + sufixo);
        produto = (Produto) CoreService.simpleSave(new CoreBaseDAO(Produto.class), produto);
        CodigoBarras ean = new CodigoBarras();
        ean.setCodigoBarras("789" + sufixo);
        // Saved active and linked to the product, so the EAN lookup can reach the product through
        // it.
        ean.setAtivo((short) 1);
        ean.setProduto(produto);
        CoreService.simpleSave(new CoreBaseDAO(CodigoBarras.class), ean);

        ServiceCodigoBarrasGenericImpl service = new ServiceCodigoBarrasGenericImpl();
        ServiceProdutoImpl serviceProduto = new ServiceProdutoImpl();
        assertEquals(produto, service.getEntityByCodBarras("789" + sufixo, serviceProduto, null, TIPOS));
        assertEquals(produto, service.getEntityByCodBarras(produto.getIdentificador().toString(), serviceProduto, null, TIPOS));
        // The spaces around the code show that it is trimmed before matching.
        assertEquals(produto, service.getEntityByCodBarras(" AUX" + sufixo + " ", serviceProduto, null, TIPOS));
        // A code that matches none of the three kinds gives null, not an exception.
        assertNull(service.getEntityByCodBarras("NADA" + sufixo, serviceProduto, null, TIPOS));
        // A kind of code that names no product is refused rather than ignored.
        assertThrows(ExceptionInvalidData.class, () -> service.getEntityByCodBarras("NADA" + sufixo, serviceProduto, null,
                new EnumConstCodigoBarras[]{EnumConstCodigoBarras.CODIGO_BARRAS_OS_SOB_ENC}));
    }
}
