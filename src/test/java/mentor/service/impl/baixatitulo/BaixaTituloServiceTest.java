/*
 * Exercises the settlement save the way the settlement screen drives it. The helper baixa wires a
 * settlement group, its single form of payment and one settlement calculated for a given value,
 * with each child pointing back at its parent; salvar hands that group to the service's
 * "salvarBaixaTitulo" in a request context. The first test saves a title, settles part of it and
 * then more than is left, rereading the balance after each step. The second builds the settlement
 * in memory, retypes its value through the screen's table model and checks the bank movement
 * generated from it.
 */
package mentor.service.impl.baixatitulo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.touchcomp.basementor.constants.enums.baixatitulo.EnumConstTipoBaixaTitulos;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorservice.helpers.impl.baixatitulos.HelperBaixaTitulos;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.auxmain.TestStart;
import mentor.gui.frame.financeiro.baixatitulo.movbaixatitulomodel.BaixaTituloTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.financeiro.utility.UtilityFinanceiro;
import mentorcore.utilities.impl.titulos.UtilityTitulos;

import org.junit.jupiter.api.Test;

/**
 * Settling a title as the settlement screen saves it: the balance drops by what was settled, and a
 * settlement beyond the balance is refused with the title's number for the screen's message.
 */
class BaixaTituloServiceTest {

    private static GrupoDeBaixa baixa(Titulo titulo, double valor) {
        GrupoDeBaixa grupo = new GrupoDeBaixa();
        grupo.setDataLiquidacao(new Date());
        grupo.setEmpresa(StaticObjects.getLogedEmpresa());
        // pagRec 0 matches the title of the first test; the second test sets the group to 1 after
        // building it.
        grupo.setPagRec((short) 0);
        GrupoDeBaixaFormas formas = new GrupoDeBaixaFormas();
        formas.setGrupoDeBaixa(grupo);
        formas.setFormaPagamento((short) 1);
        // The helper fills the settlement from the title for the value given, dated now; the last
        // three arguments are passed as null.
        BaixaTitulo b = new HelperBaixaTitulos().novaBaixaTitulosCalcValores(titulo, new Date(),
                EnumConstTipoBaixaTitulos.BAIXA_TITULOS_ORIG_PADRAO, valor, null, null, null);
        b.setGrupoDeBaixaFormas(formas);
        List<BaixaTitulo> baixas = new ArrayList<>();
        baixas.add(b);
        // Each parent holds a one-element list of its child, while the child was already pointed
        // at the parent above, so the graph is linked both ways before the save.
        formas.setBaixaTitulo(baixas);
        List<GrupoDeBaixaFormas> lista = new ArrayList<>();
        lista.add(formas);
        grupo.setGrupoDeBaixaFormas(lista);
        return grupo;
    }

    private static Object salvar(GrupoDeBaixa grupo) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("grupoDeBaixa", grupo);
        // The service reads an empty list of cheques to remove alongside the group.
        r.setAttribute("listChequeRemover", new ArrayList<>());
        return ServiceFactory.getBaixaTituloService().execute(r, "salvarBaixaTitulo");
    }

    @Test
    void baixaParcialEBaixaAlemDoSaldo() throws Exception {
        TestStart.logar();
        Titulo t = new Titulo();
        t.setPagRec((short) 0);
        t.setValor(250.0);
        t.setValorSaldo(250.0);
        // Due 30 days ahead: 86400000 ms in a day times 30.
        t.setDataVencimento(new Date(System.currentTimeMillis() + 86400000L * 30));
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        Titulo salvo = (Titulo) CoreService.simpleSave(new CoreBaseDAO(Titulo.class), t);

        // 250 minus the 100 settled leaves 150, which the title reread from the database must
        // show.
        salvar(baixa(salvo, 100.0));
        Titulo depois = (Titulo) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(Titulo.class), salvo.getIdentificador());
        assertEquals(150.0, depois.getValorSaldo());

        // 200 is more than the 150 left, so the save must throw; UtilityTitulos pulls the title
        // number out of the message, which must equal the saved identifier as text.
        ExceptionService ex = assertThrows(ExceptionService.class, () -> salvar(baixa(depois, 200.0)));
        assertEquals(String.valueOf(salvo.getIdentificador()), new UtilityTitulos().getNrTituloBaixadoFromBDError(ex.getMessage()));
        // Reread after the refusal: the balance is still 150, so the failed save changed nothing.
        Titulo naoAlterado = (Titulo) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(Titulo.class), salvo.getIdentificador());
        assertEquals(150.0, naoAlterado.getValorSaldo());
    }

    /**
     * A receivable of 300,00 in the settlement screen's table, only its Vr. Baixa cell typed as
     * 100,00: the settlement's total of the operation, and the movement that its value account
     * gets, are 100,00.
     */
    @Test
    void baixaParcialDigitadaMovimentaOValorBaixado() throws Exception {
        TestStart.logar();
        Titulo t = new Titulo();
        // A receivable that is not saved; everything in this test stays in memory.
        t.setPagRec((short) 1);
        t.setValor(300.0);
        t.setValorSaldo(300.0);
        t.setDataVencimento(new Date(System.currentTimeMillis() + 86400000L * 30));
        // Built for the full 300 and then lowered through the typed cell below, so the assertions
        // see the typed value rather than the built one.
        GrupoDeBaixa grupo = baixa(t, 300.0);
        grupo.setPagRec((short) 1);
        GrupoDeBaixaFormas formas = grupo.getGrupoDeBaixaFormas().get(0);
        // A value account on the form of payment, which the bank movement below is generated for.
        formas.setContaValor(new ContaValores());
        BaixaTitulo b = formas.getBaixaTitulo().get(0);
        List<Object> linhas = new ArrayList<>();
        // Each table row is an array of the settlement and a boolean.
        linhas.add(new Object[]{b, false});
        new BaixaTituloTableModel(linhas).setValueAt(100.0, 0, 7);

        // Movements are generated from the form of payment for the logged company; the null third
        // argument is passed as is.
        UtilityFinanceiro.gerarMovimentosBancarios(formas, StaticObjects.getLogedEmpresa(), null);
        assertEquals(100.0, b.getTotalOperacao());
        assertEquals(100.0, formas.getMovimentoBancario().get(0).getValor());
    }
}
