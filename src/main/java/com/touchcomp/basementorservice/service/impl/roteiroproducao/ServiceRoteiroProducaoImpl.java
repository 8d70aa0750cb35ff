package com.touchcomp.basementorservice.service.impl.roteiroproducao;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class ServiceRoteiroProducaoImpl extends ServiceGenericEntityImpl<RoteiroProducao, Long> {

    public ServiceRoteiroProducaoImpl() {
        super(RoteiroProducao.class);
    }

    /**
     * The active routes that produce the given grade cor; a company limits them to its own, a null
     * one to none in particular.
     */
    public List<RoteiroProducao> findRoteirosProdAtivosEntidade(GradeCor gradeCor, Empresa empresa) {
        Map<String, Object> params = new HashMap<>();
        params.put("gradeCor", gradeCor);
        String hql = "select distinct r from RoteiroProducao r join r.roteiroProducaoGrCor g where g = :gradeCor and r.ativo = 1";
        if (empresa != null) {
            params.put("empresa", empresa);
            hql += " and r.empresa = :empresa";
        }
        return getDao().executeHQL(params, hql + " order by r.identificador");
    }

    /**
     * The first active route for the grade cor; refused when there is none.
     */
    public RoteiroProducao findMelhorRoteiroEntidade(GradeCor gradeCor, Empresa empresa) throws ExceptionObjNotFound {
        List<RoteiroProducao> roteiros = findRoteirosProdAtivosEntidade(gradeCor, empresa);
        if (roteiros.isEmpty()) {
            throw new ExceptionObjNotFound("Nenhum roteiro de produção ativo para a grade " + gradeCor + ".");
        }
        return roteiros.get(0);
    }
}
