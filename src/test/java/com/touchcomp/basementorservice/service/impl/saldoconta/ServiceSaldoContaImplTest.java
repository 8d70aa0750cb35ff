package com.touchcomp.basementorservice.service.impl.saldoconta;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsNivelContaRet;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsOrdenacao;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldo;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldoRetorno;
import com.touchcomp.basementor.model.impl.SaldoContaContabil;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.PlanoConta;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Test;

/**
 * The balances that the entry and chart-of-accounts screens show, from the entries in the database.
 */
class ServiceSaldoContaImplTest {

    private static Date dia(int dia) {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, dia, 10, 30, 0);
        return c.getTime();
    }

    private static PlanoConta conta(String codigo, int marca) throws Exception {
        PlanoConta pc = new PlanoConta();
        pc.setCodigo(codigo);
        pc.setDescricao("Conta " + codigo);
        pc.setMarca(marca);
        return (PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), pc);
    }

    private static void lancar(GrupoEmpresa grupo, PlanoConta deb, PlanoConta cred, double valor, Date data) throws Exception {
        Lancamento l = new Lancamento();
        l.setGrupoEmpresa(grupo);
        l.setPlanoContaDeb(deb);
        l.setPlanoContaCred(cred);
        l.setValor(valor);
        l.setDataLancamento(data);
        CoreService.simpleSave(new CoreBaseDAO(Lancamento.class), l);
    }

    @Test
    void saldoDasContasAnaliticasESomaNaSintetica() throws Exception {
        Random r = new Random();
        String nivel = "9" + (1 + r.nextInt(9)) + (1 + r.nextInt(9));
        String sufixo = String.format("%05d", 1 + r.nextInt(99998));
        PlanoConta sintetica = conta(nivel + "0000000", 0);
        PlanoConta a1 = conta(nivel + "01" + sufixo, 1);
        PlanoConta a2 = conta(nivel + "02" + sufixo, 1);
        PlanoConta semMovimento = conta(nivel + "03" + sufixo, 1);
        GrupoEmpresa grupo = new GrupoEmpresa();
        grupo.setDescricao("Grupo saldo");
        grupo = (GrupoEmpresa) CoreService.simpleSave(new CoreBaseDAO(GrupoEmpresa.class), grupo);

        lancar(grupo, a1, null, 100.0, dia(5));
        lancar(grupo, a1, null, 50.0, dia(10));
        lancar(grupo, a2, a1, 30.0, dia(20));
        lancar(grupo, a1, null, 999.0, dia(25));

        List<SaldoContaContabil> saldos = new ServiceSaldoContaImpl().findSaldosConta(null, null,
                sintetica.getCodigo(), nivel + "9999999", dia(10), dia(20), grupo.getIdentificador(),
                EnumConstantsTipoSaldoRetorno.TODAS_COM_ALGUM_VALOR_OU_SALDO_DIF_0, EnumConstantsTipoSaldo.TIPO_SALDO_GERAL,
                EnumConstantsNivelContaRet.TODOS_NIVEIS_CONTAS, EnumConstantsOrdenacao.ORDEM_NUMERICA);

        assertEquals(3, saldos.size());
        assertTrue(saldos.stream().noneMatch(s -> s.getIdPlanoConta().equals(semMovimento.getIdentificador())));
        SaldoContaContabil s = saldos.get(0);
        assertEquals(sintetica.getIdentificador(), s.getIdPlanoConta());
        assertEquals(100.0, s.getSaldoAnterior(), 0.001);
        assertEquals(80.0, s.getValorDebito(), 0.001);
        assertEquals(30.0, s.getValorCredito(), 0.001);
        assertEquals(150.0, s.getSaldoAtual(), 0.001);
        SaldoContaContabil s1 = saldos.get(1);
        assertEquals(a1.getIdentificador(), s1.getIdPlanoConta());
        assertEquals(100.0, s1.getSaldoAnterior(), 0.001);
        assertEquals(50.0, s1.getValorDebito(), 0.001);
        assertEquals(30.0, s1.getValorCredito(), 0.001);
        assertEquals(120.0, s1.getSaldoAtual(), 0.001);
        SaldoContaContabil s2 = saldos.get(2);
        assertEquals(30.0, s2.getSaldoAtual(), 0.001);
    }
}
