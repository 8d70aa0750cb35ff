package com.touchcomp.basementorservice.service.impl.borderochequesterceiros;

import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.model.vo.BorderoChequeTerceirosMovBancario;
import com.touchcomp.basementor.model.vo.BorderoChequesTerceiros;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.impl.lotecontabil.SCompCriacaoLoteContabilImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;
import org.springframework.stereotype.Service;

/**
 * Borderos of third-party cheques: the cheques move from the origin carteira to the bordero's
 * carteira, with a bank movement out of the one and into the other.
 */
@Service
public class ServiceBorderoChequesTerceirosImpl extends ServiceGenericEntityImpl<BorderoChequesTerceiros, Long> {

    public ServiceBorderoChequesTerceirosImpl() {
        super(BorderoChequesTerceiros.class);
    }

    /**
     * Links the cheques to the bordero and puts them in the bordero's carteira.
     */
    public void beforeSaveBordero(BorderoChequesTerceiros bordero) {
        if (bordero.getDataCadastro() == null) {
            bordero.setDataCadastro(new Date());
        }
        for (BorderoChequeTerceirosMovBancario item : bordero.getChequesTerceirosMovBancarios()) {
            item.setBorderoChequeTerceiros(bordero);
            item.getChequeTerceiros().setCarteiraCobranca(bordero.getCarteiraCobranca());
        }
    }

    /**
     * The bordero's accounting lot (its own one, made again): for each cheque, its value debited to
     * the account of the destination carteira and credited to the account of the origin one.
     */
    public LoteContabil contabilizar(BorderoChequesTerceiros bordero, OpcoesContabeis opcoesContabeis) throws ExceptionInvalidData {
        PlanoConta debito = getPlanoConta(bordero.getCarteiraCobranca());
        PlanoConta credito = getPlanoConta(bordero.getCarteiraOrigem());
        LoteContabil lote = new SCompCriacaoLoteContabilImpl().criaRecriaLoteContabil(bordero.getLoteContabil(),
                bordero.getDataBordero(), bordero.getEmpresa(), ConstEnumOrigemLoteContabil.BORDERO_CHEQUES_TERCEIROS);
        double total = 0;
        for (BorderoChequeTerceirosMovBancario item : bordero.getChequesTerceirosMovBancarios()) {
            ChequeTerceiros cheque = item.getChequeTerceiros();
            Lancamento l = new Lancamento();
            l.setLoteContabil(lote);
            l.setPlanoContaDeb(debito);
            l.setPlanoContaCred(credito);
            l.setValor(cheque.getValor());
            l.setGerado((short) 1);
            l.setHistorico("Borderô de Cheques de Terceiros - Cheque: " + cheque.getNumero());
            l.setDataCadastro(new Date());
            l.setDataLancamento(bordero.getDataBordero());
            l.setEmpresa(bordero.getEmpresa());
            l.setGrupoEmpresa(lote.getGrupoEmpresa());
            lote.getLancamentos().add(l);
            total += cheque.getValor() == null ? 0 : cheque.getValor();
        }
        lote.setTotalDebitos(total);
        lote.setTotalCreditos(total);
        lote.setSaldo(0.0);
        return lote;
    }

    private PlanoConta getPlanoConta(CarteiraCobranca carteira) throws ExceptionInvalidData {
        if (carteira == null || carteira.getContaValor() == null || carteira.getContaValor().getPlanoConta() == null) {
            throw new ExceptionInvalidData("Informe o plano de contas da conta da carteira de cobrança " + carteira + ".");
        }
        return carteira.getContaValor().getPlanoConta();
    }

    /**
     * Deletes the bordero and gives its cheques back to the origin carteira, without the bank
     * movements the bordero made.
     */
    public void deleteAndEstornaCarteira(BorderoChequesTerceiros bordero, CarteiraCobranca origem) {
        executar(() -> {
            Session s = CoreBdUtil.getInstance().getSession();
            for (BorderoChequeTerceirosMovBancario item : new ArrayList<>(bordero.getChequesTerceirosMovBancarios())) {
                estornar(s, item, origem);
            }
            s.delete(s.merge(bordero));
            return null;
        });
    }

    /**
     * Takes one cheque out of the bordero and gives it back to the origin carteira, without the
     * bank movements the bordero made for it.
     */
    public void deleteAndEstornaCarteira(BorderoChequeTerceirosMovBancario item, CarteiraCobranca origem) {
        executar(() -> {
            Session s = CoreBdUtil.getInstance().getSession();
            BorderoChequesTerceiros bordero = item.getBorderoChequeTerceiros();
            estornar(s, item, origem);
            bordero.getChequesTerceirosMovBancarios().remove(item);
            s.merge(bordero);
            return null;
        });
    }

    private void estornar(Session s, BorderoChequeTerceirosMovBancario item, CarteiraCobranca origem) {
        ChequeTerceiros cheque = item.getChequeTerceiros();
        if (cheque.getMovimentosBancarios() != null) {
            cheque.getMovimentosBancarios().remove(item.getMovimentoBancarioCredito());
            cheque.getMovimentosBancarios().remove(item.getMovimentoBancarioDebito());
        }
        cheque.setCarteiraCobranca(origem);
        s.merge(cheque);
    }

    private void executar(Callable<Object> work) {
        try {
            CoreBdUtil.getInstance().executeInTransaction(work);
        } catch (Exception ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }
}
