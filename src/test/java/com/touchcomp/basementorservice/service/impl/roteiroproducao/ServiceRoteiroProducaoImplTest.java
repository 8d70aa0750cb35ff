package com.touchcomp.basementorservice.service.impl.roteiroproducao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;

import java.util.Arrays;
import java.util.List;

import mentorcore.dao.CoreBaseDAO;

import org.junit.jupiter.api.Test;

/**
 * The production routes that the planning screens offer for a grade cor, from the database.
 */
class ServiceRoteiroProducaoImplTest {

    private static RoteiroProducao roteiro(String descricao, GradeCor grade, short ativo, Empresa empresa) throws Exception {
        RoteiroProducao r = new RoteiroProducao();
        r.setDescricao(descricao);
        r.setAtivo(ativo);
        r.setEmpresa(empresa);
        r.setRoteiroProducaoGrCor(Arrays.asList(grade));
        return (RoteiroProducao) new CoreBaseDAO(RoteiroProducao.class).saveOrUpdate(r);
    }

    @Test
    void listaSoOsAtivosDaGradeEDaEmpresaQuandoInformada() throws Exception {
        Empresa empresa = (Empresa) new CoreBaseDAO(Empresa.class).findAll().get(0);
        GradeCor grade = (GradeCor) new CoreBaseDAO(GradeCor.class).saveOrUpdate(new GradeCor());
        GradeCor outra = (GradeCor) new CoreBaseDAO(GradeCor.class).saveOrUpdate(new GradeCor());
        RoteiroProducao daEmpresa = roteiro("Da empresa", grade, (short) 1, empresa);
        RoteiroProducao semEmpresa = roteiro("Sem empresa", grade, (short) 1, null);
        roteiro("Inativo", grade, (short) 0, empresa);
        roteiro("Outra grade", outra, (short) 1, empresa);

        ServiceRoteiroProducaoImpl service = new ServiceRoteiroProducaoImpl();
        assertEquals(Arrays.asList(daEmpresa), service.findRoteirosProdAtivosEntidade(grade, empresa));
        List<RoteiroProducao> todos = service.findRoteirosProdAtivosEntidade(grade, null);
        assertEquals(Arrays.asList(daEmpresa, semEmpresa), todos);
        assertEquals(daEmpresa, service.findMelhorRoteiroEntidade(grade, empresa));
        GradeCor semRoteiro = (GradeCor) new CoreBaseDAO(GradeCor.class).saveOrUpdate(new GradeCor());
        assertThrows(ExceptionObjNotFound.class, () -> service.findMelhorRoteiroEntidade(semRoteiro, empresa));
    }
}
