package mentorcore.service.impl.financeiro.utility;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.MovimentoBancario;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import contatocore.util.ContatoFormatUtil;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.movimentofinanceiro.UtilityMovimentoFinanceiro;

public class UtilityFinanceiro {

    private static final short DEBITO = 0;
    private static final short CREDITO = 1;

    /**
     * The bank movement of a settlement's payment form on its value account: the total of the
     * operations settled with the bank expenses paid on them (what the bank takes: a receipt
     * comes in net of them, a payment goes out with them), a debit when paying (pagRec 0) and a
     * credit when receiving, on the liquidation date. It replaces the movements the form had; a form with no account has none.
     */
    public static void gerarMovimentosBancarios(GrupoDeBaixaFormas formas, Empresa empresa, Double valorTolerancia) throws ExceptionService {
        List<MovimentoBancario> movimentos = new ArrayList<>();
        formas.setMovimentoBancario(movimentos);
        if (formas.getContaValor() == null || formas.getBaixaTitulo() == null || formas.getBaixaTitulo().isEmpty()) {
            return;
        }
        GrupoDeBaixa grupo = formas.getGrupoDeBaixa();
        boolean pagamento = grupo != null && grupo.getPagRec() != null && grupo.getPagRec() == 0;
        double total = 0.0;
        for (BaixaTitulo b : formas.getBaixaTitulo()) {
            total += b.getTotalOperacao() != null ? b.getTotalOperacao() : (b.getValor() != null ? b.getValor() : 0.0);
            double despesa = b.getVrDespBancariaPaga() != null ? b.getVrDespBancariaPaga() : 0.0;
            total += pagamento ? despesa : -despesa;
        }
        MovimentoBancario mov = new MovimentoBancario();
        mov.setGrupoDeBaixaFormas(formas);
        mov.setContaValor(formas.getContaValor());
        mov.setEmpresa(empresa);
        mov.setValor(ContatoFormatUtil.arrredondarNumero(total, 2));
        mov.setDebCred(pagamento ? DEBITO : CREDITO);
        Date data = grupo != null && grupo.getDataLiquidacao() != null ? grupo.getDataLiquidacao() : new Date();
        mov.setDataLancamento(data);
        mov.setDataCompensacao(data);
        mov.setDataCadastro(new Date());
        mov.setHistorico("Baixa de títulos" + (grupo != null && grupo.getIdentificador() != null ? " " + grupo.getIdentificador() : ""));
        new UtilityMovimentoFinanceiro().validarToleranciaMovimentoFinanceiro(mov, valorTolerancia);
        movimentos.add(mov);
    }
}
