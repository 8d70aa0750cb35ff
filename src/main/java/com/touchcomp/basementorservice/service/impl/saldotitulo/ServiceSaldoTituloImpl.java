package com.touchcomp.basementorservice.service.impl.saldotitulo;

import java.math.BigDecimal;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.query.NativeQuery;
import org.springframework.stereotype.Service;

/**
 * Balances of the titles paid in advance: the title's value less what settlements already used of
 * it (baixa_titulo_antecipado).
 */
@Service
public class ServiceSaldoTituloImpl {

    private static final String SALDO_ANTECIPADO
            = "(t.valor - coalesce((select sum(ba.valor) from baixa_titulo_antecipado ba where ba.id_titulo = t.id_titulo), 0))";

    /**
     * The advanced titles of the given kind with a positive balance, as rows [Integer id, BigDecimal
     * balance] ordered by due date. visualizarTituloEmpresa = 1 takes the titles of the whole company
     * group, else of the company only; filtrarPessoa = 1 keeps the given person's titles only.
     */
    public List getTitulosAntecipados(short pagRec, Short visualizarTituloEmpresa, Short filtrarPessoa, Long idPessoa,
            Long idEmpresa, Long idGrupoEmpresa) {
        boolean grupo = isSim(visualizarTituloEmpresa);
        boolean pessoa = isSim(filtrarPessoa);
        String sql = "select cast(t.id_titulo as integer) as id_titulo, cast(" + SALDO_ANTECIPADO + " as numeric(18,2)) as saldo"
                + " from titulo t inner join empresa e on e.id_emp = t.id_empresa"
                + " where t.antecipado = 1 and t.pag_rec = :pagRec"
                + (grupo ? " and e.id_grupo_empresa = :idGrupoEmpresa" : " and t.id_empresa = :idEmpresa")
                + (pessoa ? " and t.id_pessoa = :idPessoa" : "")
                + " and " + SALDO_ANTECIPADO + " > 0.001"
                + " order by t.data_vencimento, t.id_titulo";
        NativeQuery query = CoreBdUtil.getInstance().getSession().createNativeQuery(sql);
        query.setParameter("pagRec", pagRec);
        if (grupo) {
            query.setParameter("idGrupoEmpresa", idGrupoEmpresa);
        } else {
            query.setParameter("idEmpresa", idEmpresa);
        }
        if (pessoa) {
            query.setParameter("idPessoa", idPessoa);
        }
        return query.list();
    }

    /**
     * The balance of one advanced title (of the person given, when given), or null when it is not an
     * advanced title of that kind visible from the company (or group) given.
     */
    public Double getSaldoTituloAntecipado(Short pagRec, Short visualizarTituloEmpresa, Long idPessoa, Long idTitulo,
            Long idEmpresa, Long idGrupoEmpresa) {
        boolean grupo = isSim(visualizarTituloEmpresa);
        String sql = "select cast(" + SALDO_ANTECIPADO + " as numeric(18,2)) as saldo"
                + " from titulo t inner join empresa e on e.id_emp = t.id_empresa"
                + " where t.id_titulo = :idTitulo and t.antecipado = 1 and t.pag_rec = :pagRec"
                + (idPessoa != null ? " and t.id_pessoa = :idPessoa" : "")
                + (grupo ? " and e.id_grupo_empresa = :idGrupoEmpresa" : " and t.id_empresa = :idEmpresa");
        NativeQuery query = CoreBdUtil.getInstance().getSession().createNativeQuery(sql);
        query.setParameter("idTitulo", idTitulo);
        query.setParameter("pagRec", pagRec);
        if (idPessoa != null) {
            query.setParameter("idPessoa", idPessoa);
        }
        if (grupo) {
            query.setParameter("idGrupoEmpresa", idGrupoEmpresa);
        } else {
            query.setParameter("idEmpresa", idEmpresa);
        }
        BigDecimal saldo = (BigDecimal) query.uniqueResult();
        return saldo != null ? saldo.doubleValue() : null;
    }

    private boolean isSim(Short value) {
        return value != null && value == 1;
    }
}
