/*
 * Logs in through TestStart to get the logged company, saves a CFOP of its own and settings that
 * start on INICIO. The CT-e setting is then looked up through
 * ServiceParamTribCbsIbsImpl.getParametrizacaoCTe inside a transaction. A setting tied to the
 * company beats the general one when that company is asked for. The general one is returned when
 * no company is given. A second general setting for the same CFOP and start date makes the lookup
 * throw ExceptionInvalidData.
 */
package com.touchcomp.basementorservice.service.impl.paramtribcbsibs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ParamTribCbsIbsClass;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorspringcontext.Context;

import java.util.Date;

import mentor.auxmain.TestStart;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Test;

/**
 * The CBS/IBS setting of a CT-e: the setting with the most criteria that fit wins; two settings
 * equally specific and starting the same day are refused.
 */
class ServiceParamTribCbsIbsImplTest {

    /**
     * Every setting shares this start date, so settings tie on the start day and only how specific
     * they are separates them.
     */
    private static final Date INICIO = new Date(1767225600000L); // 2026-01-01 UTC

    @Test
    void maisEspecificaVenceEEmpateERecusado() throws Exception {
        TestStart.logar();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        // a code of its own: the seed's 5353 is looked up by its code elsewhere
        Cfop cfop = new Cfop();
        cfop.setCodigo("9353");
        cfop.setDescricao("Prestacao de servico de transporte");
        Cfop salvo = (Cfop) CoreService.simpleSave(new CoreBaseDAO(Cfop.class), cfop);
        ParamTribCbsIbsClass geral = salvar("Geral", null, salvo);
        ParamTribCbsIbsClass daEmpresa = salvar("Empresa", empresa, salvo);

        // Both settings fit the company; the one that also names the company fits one more
        // criterion and wins.
        assertEquals(daEmpresa.getIdentificador(), buscar(empresa, salvo).getIdentificador());
        // Without a company, only the general setting fits.
        assertEquals(geral.getIdentificador(), buscar(null, salvo).getIdentificador());

        // A second general setting with the same CFOP and start date now ties with the first.
        salvar("Geral 2", null, salvo);
        assertThrows(ExceptionInvalidData.class, () -> buscar(null, salvo));
    }

    /**
     * Wraps the lookup in CoreBdUtil's executeInTransaction and makes it for the current date.
     */
    private static ParamTribCbsIbsClass buscar(Empresa empresa, Cfop cfop) throws Exception {
        return CoreBdUtil.getInstance().executeInTransaction(() -> Context.get(ServiceParamTribCbsIbsImpl.class)
                .getParametrizacaoCTe(new Date(), empresa, null, cfop));
    }

    private static ParamTribCbsIbsClass salvar(String descricao, Empresa empresa, Cfop cfop) throws Exception {
        ParamTribCbsIbsClass p = new ParamTribCbsIbsClass();
        p.setDescricao(descricao);
        p.setDataInicial(INICIO);
        p.setEmpresa(empresa);
        p.setCfop(cfop);
        // The rate is the same for every setting; the tests tell settings apart by identifier
        // only.
        p.setAliquotaCbs(0.9);
        return (ParamTribCbsIbsClass) CoreService.simpleSave(new CoreBaseDAO(ParamTribCbsIbsClass.class), p);
    }
}
