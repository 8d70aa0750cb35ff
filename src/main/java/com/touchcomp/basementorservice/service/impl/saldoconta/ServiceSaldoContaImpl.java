package com.touchcomp.basementorservice.service.impl.saldoconta;

import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsNivelContaRet;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsOrdenacao;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldo;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldoRetorno;
import com.touchcomp.basementor.model.impl.SaldoContaContabil;
import com.touchcomp.basementor.model.vo.PlanoConta;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.springframework.stereotype.Service;

/**
 * The balances of the accounts of the chart of accounts, from the accounting entries of a company
 * group: the balance before the period, the debits and credits in it and the balance at its end.
 * A synthetic account adds up the accounts under it.
 */
@Service
public class ServiceSaldoContaImpl {

    // The lengths of the levels of an account code (#.#.#.##.#####).
    private static final int[] NIVEIS = {1, 1, 1, 2, 5};

    private static final int SINTETICA = 0;

    /**
     * The balances of the accounts whose code lies between the two codes (either may be null), in
     * code order. With the balance of the result centres, only the entries of the centres between
     * the two identifiers count.
     */
    public List<SaldoContaContabil> findSaldosConta(Long idCentroResultadoInicial, Long idCentroResultadoFinal,
            String codigoInicial, String codigoFinal, Date dataInicial, Date dataFinal, Long idGrupoEmpresa,
            EnumConstantsTipoSaldoRetorno tipoRetorno, EnumConstantsTipoSaldo tipoSaldo,
            EnumConstantsNivelContaRet nivelConta, EnumConstantsOrdenacao ordenacao) {
        Date inicio = inicioDia(dataInicial);
        Date fimExclusivo = inicioDia(dataFinal);
        Calendar c = Calendar.getInstance();
        c.setTime(fimExclusivo);
        c.add(Calendar.DAY_OF_MONTH, 1);
        fimExclusivo = c.getTime();

        Long crIni = EnumConstantsTipoSaldo.TIPO_SALDO_CENTRO_RESULTADO.equals(tipoSaldo) ? idCentroResultadoInicial : null;
        Long crFin = EnumConstantsTipoSaldo.TIPO_SALDO_CENTRO_RESULTADO.equals(tipoSaldo) ? idCentroResultadoFinal : null;
        Map<String, Double> debAnterior = somar("planoContaDeb", null, inicio, idGrupoEmpresa, crIni, crFin);
        Map<String, Double> credAnterior = somar("planoContaCred", null, inicio, idGrupoEmpresa, crIni, crFin);
        Map<String, Double> debPeriodo = somar("planoContaDeb", inicio, fimExclusivo, idGrupoEmpresa, crIni, crFin);
        Map<String, Double> credPeriodo = somar("planoContaCred", inicio, fimExclusivo, idGrupoEmpresa, crIni, crFin);

        List<SaldoContaContabil> ret = new ArrayList<>();
        for (PlanoConta pc : getContas(codigoInicial, codigoFinal)) {
            String prefixo = isSintetica(pc) ? getPrefixo(pc.getCodigo()) : null;
            double anterior = valor(debAnterior, pc.getCodigo(), prefixo) - valor(credAnterior, pc.getCodigo(), prefixo);
            double debito = valor(debPeriodo, pc.getCodigo(), prefixo);
            double credito = valor(credPeriodo, pc.getCodigo(), prefixo);
            SaldoContaContabil s = new SaldoContaContabil();
            s.setIdPlanoConta(pc.getIdentificador());
            s.setCodigoPlanoConta(pc.getCodigo());
            s.setMarca(pc.getMarca());
            s.setSaldoAnterior(anterior);
            s.setValorDebito(debito);
            s.setValorCredito(credito);
            s.setSaldoAtual(anterior + debito - credito);
            if (EnumConstantsTipoSaldoRetorno.TODAS_COM_ALGUM_VALOR_OU_SALDO_DIF_0.equals(tipoRetorno)
                    && anterior == 0 && debito == 0 && credito == 0) {
                continue;
            }
            ret.add(s);
        }
        return ret;
    }

    /**
     * The balance of the account with this code, or null when there is no such account.
     */
    public SaldoContaContabil findSaldoContaUnica(Long idCentroResultadoInicial, Long idCentroResultadoFinal,
            String codigo, Date dataInicial, Date dataFinal, Long idGrupoEmpresa, EnumConstantsTipoSaldo tipoSaldo) {
        List<SaldoContaContabil> saldos = findSaldosConta(idCentroResultadoInicial, idCentroResultadoFinal, codigo,
                codigo, dataInicial, dataFinal, idGrupoEmpresa, EnumConstantsTipoSaldoRetorno.TODOS_SALDOS, tipoSaldo,
                EnumConstantsNivelContaRet.TODOS_NIVEIS_CONTAS, EnumConstantsOrdenacao.ORDEM_NUMERICA);
        return saldos.isEmpty() ? null : saldos.get(0);
    }

    private List<PlanoConta> getContas(String codigoInicial, String codigoFinal) {
        String hql = "from PlanoConta p where 1 = 1"
                + (codigoInicial != null ? " and p.codigo >= :codigoInicial" : "")
                + (codigoFinal != null ? " and p.codigo <= :codigoFinal" : "")
                + " order by p.codigo";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        if (codigoInicial != null) {
            q.setParameter("codigoInicial", codigoInicial);
        }
        if (codigoFinal != null) {
            q.setParameter("codigoFinal", codigoFinal);
        }
        return q.list();
    }

    /**
     * The sum of the entries of each account code on the given side (debit or credit), from the
     * first date (null: from the beginning) up to the second one, exclusive.
     */
    private Map<String, Double> somar(String lado, Date desde, Date ate, Long idGrupoEmpresa, Long idCentroInicial, Long idCentroFinal) {
        String hql = "select l." + lado + ".codigo, sum(l.valor) from Lancamento l"
                + " where l.grupoEmpresa.identificador = :grupo and l.dataLancamento < :ate"
                + (desde != null ? " and l.dataLancamento >= :desde" : "")
                + (idCentroInicial != null ? " and l.centroResultadoContFin.identificador >= :crIni" : "")
                + (idCentroFinal != null ? " and l.centroResultadoContFin.identificador <= :crFin" : "")
                + " group by l." + lado + ".codigo";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        q.setParameter("grupo", idGrupoEmpresa);
        q.setParameter("ate", ate);
        if (desde != null) {
            q.setParameter("desde", desde);
        }
        if (idCentroInicial != null) {
            q.setParameter("crIni", idCentroInicial);
        }
        if (idCentroFinal != null) {
            q.setParameter("crFin", idCentroFinal);
        }
        Map<String, Double> ret = new HashMap<>();
        for (Object o : q.list()) {
            Object[] row = (Object[]) o;
            if (row[0] != null && row[1] != null) {
                ret.put((String) row[0], ((Number) row[1]).doubleValue());
            }
        }
        return ret;
    }

    private static double valor(Map<String, Double> valores, String codigo, String prefixo) {
        if (prefixo == null) {
            Double v = valores.get(codigo);
            return v != null ? v : 0.0;
        }
        double soma = 0.0;
        for (Map.Entry<String, Double> e : valores.entrySet()) {
            if (e.getKey().startsWith(prefixo)) {
                soma += e.getValue();
            }
        }
        return soma;
    }

    private static boolean isSintetica(PlanoConta pc) {
        return pc.getMarca() != null && pc.getMarca() == SINTETICA;
    }

    /**
     * The levels of a synthetic account's code that are filled in: the codes under it begin with
     * them.
     */
    public static String getPrefixo(String codigo) {
        StringBuilder prefixo = new StringBuilder();
        int pos = 0;
        for (int tam : NIVEIS) {
            if (pos + tam > codigo.length()) {
                break;
            }
            String nivel = codigo.substring(pos, pos + tam);
            if (nivel.matches("0+")) {
                break;
            }
            prefixo.append(nivel);
            pos += tam;
        }
        return prefixo.toString();
    }

    private static Date inicioDia(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(data != null ? data : new Date());
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }
}
