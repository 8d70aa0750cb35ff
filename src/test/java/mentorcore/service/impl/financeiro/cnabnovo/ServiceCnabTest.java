/*
 * Drives the CNAB services end to end on the database after login, each test writing into its own
 * temporary folder. For collection, a generated title goes into a bordero and a remittance, is
 * written as a 240-position file, and a return built from that file's lines is read into a
 * settlement group and saved through the return service. For payment, a payable goes out in
 * segments A and B and comes back paid in an edited segment A. The debit authorization test checks
 * only the written file. The last test opens the return screen and reads the CNAB types it offers.
 */
package mentorcore.service.impl.financeiro.cnabnovo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ConfiguracaoCnab;
import com.touchcomp.basementor.model.vo.ContaBancariaPessoa;
import com.touchcomp.basementor.model.vo.GeracaoTitulos;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.ItemBorderoCobranca;
import com.touchcomp.basementor.model.vo.ItemBorderoPagamento;
import com.touchcomp.basementor.model.vo.ItemRemessaCnabAutorizacaoDebito;
import com.touchcomp.basementor.model.vo.ItemRemessaCnabCobranca;
import com.touchcomp.basementor.model.vo.ItemRemessaCnabPagamento;
import com.touchcomp.basementor.model.vo.RemessaCnabAutorizacaoDebito;
import com.touchcomp.basementor.model.vo.RemessaCnabCobranca;
import com.touchcomp.basementor.model.vo.RemessaCnabPagamento;
import com.touchcomp.basementor.model.vo.RetornoCnabCobranca;
import com.touchcomp.basementor.model.vo.TipoCnab;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorservice.components.titulos.impl.CompGeracaoTitulosImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

import mentor.auxmain.TestStart;
import mentor.gui.frame.cnabnovo.cobranca.RetornoCnabCobrancaFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The collection remittance as its screen asks for it (the saved remittance of a title, the
 * folder picked), written in the 240-position layout, and the bank's return of it read back
 * into the settlement of that title.
 */
class ServiceCnabTest {

    /**
     * JUnit gives each test a fresh folder. The remittance services write into it, and the return
     * files are placed there too.
     */
    @TempDir
    File pasta;

    @Test
    void remessaCobrancaERetornoLiquidandoOTitulo() throws Exception {
        TestStart.logar();
        // the title as the title generation screen creates it, on the seed's collection wallet
        // of a bank with a CNAB configuration
        CarteiraCobranca carteira = (CarteiraCobranca) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(CarteiraCobranca.class), 35003L);
        GeracaoTitulos geracao = new GeracaoTitulos();
        geracao.setPagRec((short) 1);
        geracao.setTipoTitulo((short) 1);
        geracao.setValorTitulo(150.0);
        geracao.setNrParcelas(1);
        geracao.setDataEmissao(new GregorianCalendar(2004, 2, 1).getTime());
        geracao.setDataVencimentoInicial(new GregorianCalendar(2004, 2, 31).getTime());
        geracao.setEmpresa(StaticObjects.getLogedEmpresa());
        geracao.setPessoa(StaticObjects.getLogedEmpresa().getPessoa());
        geracao.setCarteiraCobranca(carteira);
        // With nrParcelas at 1, the generation gives a single title, taken from the returned list.
        // In GregorianCalendar the month argument counts from zero.
        Titulo t = Context.get(CompGeracaoTitulosImpl.class).criaTituloPessoa(geracao, null).get(0);
        // The generation record itself is never saved, so the title drops its link to it before
        // the title is saved.
        t.setGeracaoTitulos(null);
        ConfiguracaoCnab conf = t.getConfiguracaoCnab();
        InstituicaoValores banco = carteira.getContaValor().getAgenciaValor().getInstituicaoValor();
        assertEquals(banco, conf.getInstituicaoValores());
        t = (Titulo) CoreService.simpleSave(new CoreBaseDAO(Titulo.class), t);
        // Each part is saved before the part that holds it: title, bordero item, remittance item
        // and then the remittance.
        ItemBorderoCobranca ib = new ItemBorderoCobranca();
        ib.setTitulo(t);
        ib.setValorCobrado(150.0);
        ib = (ItemBorderoCobranca) CoreService.simpleSave(new CoreBaseDAO(ItemBorderoCobranca.class), ib);
        ItemRemessaCnabCobranca item = new ItemRemessaCnabCobranca();
        item.setItemBordero(ib);
        item = (ItemRemessaCnabCobranca) CoreService.simpleSave(new CoreBaseDAO(ItemRemessaCnabCobranca.class), item);
        RemessaCnabCobranca remessa = new RemessaCnabCobranca();
        remessa.setEmpresa(StaticObjects.getLogedEmpresa());
        remessa.setDataCadastro(new Date());
        remessa.setInstituicaoValores(banco);
        remessa.setNumeroSequenciaArquivo(7L);
        remessa.setItemRemessaCobranca(new ArrayList<>());
        remessa.getItemRemessaCobranca().add(item);
        remessa = (RemessaCnabCobranca) CoreService.simpleSave(new CoreBaseDAO(RemessaCnabCobranca.class), remessa);

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("file", pasta);
        r.setAttribute("arquivoRemessaCnab", remessa);
        r.setAttribute("tipoNumero", conf.getTipoNumeroTitulo());
        r.setAttribute("codificacaoArquivo", "windows-1252");
        // The service writes the remittance file into the folder and returns it. tipoNumero comes
        // from the title's CNAB configuration, and the file is encoded as windows-1252.
        File arquivo = (File) CoreServiceFactory.getServiceCnab().execute(r, "gerarRemessaCobranca");

        // ISO-8859-1 keeps one character per byte, so each line's length equals its count of
        // positions.
        List<String> linhas = Files.readAllLines(arquivo.toPath(), StandardCharsets.ISO_8859_1);
        // file header, batch header, segments P and Q, batch trailer, file trailer
        assertEquals(6, linhas.size());
        for (String l : linhas) {
            assertEquals(240, l.length());
            assertTrue(l.startsWith("341"));
        }
        // The third line is segment P. Index 13 is position 14, where the segment letter sits.
        assertEquals('P', linhas.get(2).charAt(13));
        // Positions 86 to 100 hold the amount as 15 digits with two implied decimals, so 150.0 is
        // written as 15000 padded with zeros.
        assertEquals("000000000015000", linhas.get(2).substring(85, 100));
        // Positions 196 to 220 carry the title's identifier padded with spaces. The return below
        // puts the same identifier in segment T.
        assertEquals(String.valueOf(t.getIdentificador()), linhas.get(2).substring(195, 220).trim());
        // The batch trailer's count at positions 18 to 23 is 4: the batch header, segments P and
        // Q, and the batch trailer.
        assertEquals("000004", linhas.get(4).substring(17, 23));
        // The file trailer's count at positions 24 to 29 is 6, one for each line of the file.
        assertEquals("000006", linhas.get(5).substring(23, 29));

        // the bank's return: segment T naming the title, segment U with 152.30 paid (2.30 of interest)
        String p = linhas.get(2);
        // Positions count from 1 with both ends included, so substring(37, 57) copies the 20
        // characters at positions 38 to 57 of segment P into the same place in T. T also carries
        // the due date, the face value of 150.00, the identifier at 106 to 130 and a fee of 1.50
        // at 199 to 213.
        String tSeg = new LinhaCnab(240).num(1, 3, 341).num(4, 7, 1).num(8, 8, 3).num(9, 13, 1).alfa(14, 14, "T").num(16, 17, 6)
                .alfa(38, 57, p.substring(37, 57)).data(74, 81, t.getDataVencimento()).valor(82, 96, 150.0)
                .alfa(106, 130, t.getIdentificador()).valor(199, 213, 1.5).toString();
        // Segment U carries 2.30 at 18 to 32, 152.30 at 78 to 92 and the settlement date at 138 to
        // 145. The assertions below read these back as interest, payment and settlement date.
        String uSeg = new LinhaCnab(240).num(1, 3, 341).num(4, 7, 1).num(8, 8, 3).num(9, 13, 2).alfa(14, 14, "U").num(16, 17, 6)
                .valor(18, 32, 2.3).valor(78, 92, 152.3).data(138, 145, new GregorianCalendar(2004, 3, 2).getTime()).toString();
        File ret = new File(pasta, "RETORNO.RET");
        // Sets position 143 of the remittance's file header to 2 so that it reads as a return. The
        // batch header and both trailers are reused as written, and the lines are joined with CR
        // LF.
        Files.write(ret.toPath(), String.join("\r\n", linhas.get(0).substring(0, 142) + "2" + linhas.get(0).substring(143),
                linhas.get(1), tSeg, uSeg, linhas.get(4), linhas.get(5)).getBytes(StandardCharsets.ISO_8859_1));

        r = new CoreRequestContext();
        r.setAttribute("file", ret);
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        r.setAttribute("instValor", banco);
        // The parsed return comes back as a map. The settlement group is under GRUPO_BAIXA, and
        // the list under NAO_MENTOR must be empty.
        HashMap map = (HashMap) CoreServiceFactory.getServiceCnab().execute(r, "gerarRetornoCobranca");
        GrupoDeBaixa grupo = (GrupoDeBaixa) map.get("GRUPO_BAIXA");
        assertEquals(1, grupo.getGrupoDeBaixaFormas().get(0).getBaixaTitulo().size());
        BaixaTitulo b = grupo.getGrupoDeBaixaFormas().get(0).getBaixaTitulo().get(0);
        assertEquals(t.getIdentificador(), b.getTitulo().getIdentificador());
        // The settlement keeps the face value of 150 apart from the 2.30 of interest and the 1.50
        // fee, and 150 + 2.30 = 152.30 is what was paid.
        assertEquals(150.0, b.getValor(), 0.001);
        assertEquals(2.3, b.getVrJuros(), 0.001);
        assertEquals(1.5, b.getVrDespBancariaPaga(), 0.001);
        assertEquals(new GregorianCalendar(2004, 3, 2).getTime(), grupo.getDataLiquidacao());
        assertTrue(((List) map.get("NAO_MENTOR")).isEmpty());

        // saved as the return screen saves it, once its checks pass: the title is settled, and
        // the bank movement takes what came in, net of the bank's fee
        RetornoCnabCobranca retorno = new RetornoCnabCobranca();
        retorno.setEmpresa(StaticObjects.getLogedEmpresa());
        retorno.setDataCadastro(new Date());
        retorno.setInstituicaoValores(banco);
        retorno.setNomeArquivo(ret.getName());
        retorno.setGrupoBaixa(grupo);
        retorno.setTipoCnab((TipoCnab) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(TipoCnab.class), 1L));
        RetornoCnabCobrancaFrame tela = new RetornoCnabCobrancaFrame();
        tela.setCurrentObject(retorno);
        // The screen's own checks must pass before saving, as they must when a user saves a
        // return.
        assertTrue(tela.isValidBeforeSave());
        r = new CoreRequestContext();
        r.setAttribute("retornoCnabCobranca", retorno);
        r.setAttribute("contaValor", carteira.getContaValor());
        r.setAttribute("valorTolerancia", null);
        retorno = (RetornoCnabCobranca) mentor.service.ServiceFactory.getServiceRetornoCnab().execute(r, "salvarRetornoSemIntegracao");
        assertTrue(retorno.getIdentificador() != null);
        Titulo baixado = (Titulo) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(Titulo.class), t.getIdentificador());
        assertEquals(0.0, baixado.getValorSaldo(), 0.001);
        assertEquals(1, retorno.getGrupoBaixa().getGrupoDeBaixaFormas().get(0).getMovimentoBancario().size());
        // 152.30 paid less the 1.50 fee
        assertEquals(150.8, retorno.getGrupoBaixa().getGrupoDeBaixaFormas().get(0).getMovimentoBancario().get(0).getValor(), 0.001);
    }

    /**
     * The payment remittance of a payable with no bar code (a credit in the payee's account,
     * segments A and B), and the bank's return of it, paid, read back into its settlement.
     */
    @Test
    void remessaPagamentoERetornoPago() throws Exception {
        TestStart.logar();
        // The bank is created here with only a number and a name. The remittance, the return and
        // the lookup of titles all refer to this row.
        InstituicaoValores banco = new InstituicaoValores();
        banco.setNrBanco("001");
        banco.setNomeBanco("Banco de pagamento");
        banco = (InstituicaoValores) CoreService.simpleSave(new CoreBaseDAO(InstituicaoValores.class), banco);
        Titulo t = new Titulo();
        t.setPagRec((short) 0);
        t.setValor(80.0);
        t.setValorSaldo(80.0);
        t.setDataVencimento(new GregorianCalendar(2004, 5, 10).getTime());
        t.setDataCadastro(new Date());
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setPessoa(StaticObjects.getLogedEmpresa().getPessoa());
        // The payable (pagRec 0) is saved with its whole 80 still open as balance.
        t = (Titulo) CoreService.simpleSave(new CoreBaseDAO(Titulo.class), t);
        ItemBorderoPagamento ib = new ItemBorderoPagamento();
        ib.setTitulo(t);
        ib.setValorPago(80.0);
        ib.setDataPagamento(t.getDataVencimento());
        ib = (ItemBorderoPagamento) CoreService.simpleSave(new CoreBaseDAO(ItemBorderoPagamento.class), ib);
        ItemRemessaCnabPagamento item = new ItemRemessaCnabPagamento();
        item.setItemBordero(ib);
        RemessaCnabPagamento remessa = new RemessaCnabPagamento();
        remessa.setEmpresa(StaticObjects.getLogedEmpresa());
        remessa.setDataCadastro(new Date());
        remessa.setInstituicaoValores(banco);
        remessa.setItemRemessaPagamento(new ArrayList<>());
        remessa.getItemRemessaPagamento().add(item);
        // The item is pointed back at its remittance before the save, so both sides of the link
        // are set.
        item.setRemessaPagamento(remessa);
        remessa = (RemessaCnabPagamento) CoreService.simpleSave(new CoreBaseDAO(RemessaCnabPagamento.class), remessa);

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("file", pasta);
        r.setAttribute("remessa", remessa);
        r.setAttribute("codificacaoArquivo", "windows-1252");
        File arquivo = (File) CoreServiceFactory.getServiceCnab().execute(r, "gerarRemessaPagamento");
        List<String> linhas = Files.readAllLines(arquivo.toPath(), StandardCharsets.ISO_8859_1);
        assertEquals(6, linhas.size());
        // Segments A and B are the third and fourth lines, with the letter at position 14.
        assertEquals('A', linhas.get(2).charAt(13));
        assertEquals('B', linhas.get(3).charAt(13));
        // Positions 74 to 93 carry the title's identifier, and positions 120 to 134 carry 80.00 as
        // 8000 in 15 digits.
        assertEquals(String.valueOf(t.getIdentificador()), linhas.get(2).substring(73, 93).trim());
        assertEquals("000000000008000", linhas.get(2).substring(119, 134));

        // the bank's return: segment A with the real payment date and amount and occurrence 00
        String a = linhas.get(2);
        // Keeps positions 1 to 154, writes an 8-digit date at 155 to 162 and 80.00 at 163 to 177,
        // keeps 178 to 230, and ends with occurrence 00 and eight spaces at 231 to 240. The
        // lengths add up as 154 + 8 + 15 + 53 + 10 = 240.
        a = a.substring(0, 154) + "10062004" + "000000000008000" + a.substring(177, 230) + "00        ";
        File ret = new File(pasta, "RETORNO_PAG.RET");
        Files.write(ret.toPath(), String.join("\r\n", linhas.get(0), linhas.get(1), a, linhas.get(3), linhas.get(4), linhas.get(5))
                .getBytes(StandardCharsets.ISO_8859_1));
        r = new CoreRequestContext();
        r.setAttribute("file", ret);
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        r.setAttribute("instValor", banco);
        // The return is parsed the same way as the collection return. The group must hold a
        // settlement of 80 for the title, and a pagRec of 0, the payable's own value.
        HashMap map = (HashMap) CoreServiceFactory.getServiceCnab().execute(r, "gerarRetornoPagamento");
        GrupoDeBaixa grupo = (GrupoDeBaixa) map.get("GRUPO_BAIXA");
        BaixaTitulo b = grupo.getGrupoDeBaixaFormas().get(0).getBaixaTitulo().get(0);
        assertEquals(t.getIdentificador(), b.getTitulo().getIdentificador());
        assertEquals(80.0, b.getValor(), 0.001);
        assertEquals((short) 0, (short) grupo.getPagRec());
    }

    /**
     * The debit authorization remittance: the payer's account and the amount to debit in
     * segment A, the payer in segment B.
     */
    @Test
    void remessaAutorizacaoDebitoNaContaDoPagador() throws Exception {
        TestStart.logar();
        InstituicaoValores banco = new InstituicaoValores();
        banco.setNrBanco("237");
        banco.setNomeBanco("Banco de debito");
        banco = (InstituicaoValores) CoreService.simpleSave(new CoreBaseDAO(InstituicaoValores.class), banco);
        Titulo t = new Titulo();
        t.setPagRec((short) 1);
        t.setValor(42.5);
        t.setValorSaldo(42.5);
        t.setDataVencimento(new GregorianCalendar(2004, 8, 15).getTime());
        t.setDataCadastro(new Date());
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setPessoa(StaticObjects.getLogedEmpresa().getPessoa());
        t = (Titulo) CoreService.simpleSave(new CoreBaseDAO(Titulo.class), t);
        ItemBorderoCobranca ib = new ItemBorderoCobranca();
        ib.setTitulo(t);
        // The bordero item holds only the title. The amount to debit is set on the remittance item
        // instead.
        ib = (ItemBorderoCobranca) CoreService.simpleSave(new CoreBaseDAO(ItemBorderoCobranca.class), ib);
        ContaBancariaPessoa conta = new ContaBancariaPessoa();
        conta.setInstituicaoValor(banco);
        conta.setAgencia("1234");
        conta.setContaCorrente("98765");
        conta.setDvContaCorrente("4");
        // The payer's account is agency 1234, account 98765 with check digit 4, at the same bank
        // as the remittance.
        conta = (ContaBancariaPessoa) CoreService.simpleSave(new CoreBaseDAO(ContaBancariaPessoa.class), conta);
        ItemRemessaCnabAutorizacaoDebito item = new ItemRemessaCnabAutorizacaoDebito();
        item.setItemBordero(ib);
        item.setContaBancaria(conta);
        item.setValorDebito(42.5);
        RemessaCnabAutorizacaoDebito remessa = new RemessaCnabAutorizacaoDebito();
        remessa.setEmpresa(StaticObjects.getLogedEmpresa());
        remessa.setDataCadastro(new Date());
        remessa.setInstituicaoValores(banco);
        remessa.setItemRemessaAutorizacao(new ArrayList<>());
        remessa.getItemRemessaAutorizacao().add(item);
        item.setRemessaAutorizacaoDebito(remessa);
        remessa = (RemessaCnabAutorizacaoDebito) CoreService.simpleSave(new CoreBaseDAO(RemessaCnabAutorizacaoDebito.class), remessa);

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("file", pasta);
        r.setAttribute("arquivoRemessa", remessa);
        // Only tipoNumero 0 is given. Unlike the other remittances, no file encoding is passed.
        r.setAttribute("tipoNumero", (short) 0);
        File arquivo = (File) CoreServiceFactory.getServiceCnab().execute(r, "gerarRemessaAutorizacaoDebito");
        List<String> linhas = Files.readAllLines(arquivo.toPath(), StandardCharsets.ISO_8859_1);
        assertEquals(6, linhas.size());
        // The batch header holds 05 at positions 10 and 11.
        assertEquals("05", linhas.get(1).substring(9, 11));
        String a = linhas.get(2);
        assertEquals("237", a.substring(20, 23));
        // Positions 21 to 23 repeat the bank number, 24 to 28 hold the agency zero-padded to five
        // digits, and 30 to 41 hold the account padded to twelve.
        assertEquals("01234", a.substring(23, 28));
        assertEquals("000000098765", a.substring(29, 41));
        // 42.50 is written as 4250 in 15 digits. The batch trailer again counts 4 records.
        assertEquals("000000000004250", a.substring(119, 134));
        assertEquals("000004", linhas.get(4).substring(17, 23));
    }

    /**
     * The return screen opens on the banks with CNAB released and offers the collection and payment
     * CNAB types, leaving type 3 out.
     */
    @Test
    void telaDeRetornoAbreComBancosETiposCnab() throws Exception {
        TestStart.logar();
        RetornoCnabCobrancaFrame tela = new RetornoCnabCobrancaFrame();
        tela.afterShow();
        // The combo is private, so reflection reads it after afterShow has filled it.
        Field f = RetornoCnabCobrancaFrame.class.getDeclaredField("cmbTipoCnab");
        f.setAccessible(true);
        ComboBoxModel tipos = ((JComboBox) f.get(tela)).getModel();
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < tipos.getSize(); i++) {
            ids.add(((TipoCnab) tipos.getElementAt(i)).getIdentificador());
        }
        // Comparing sets ignores order and repeats: ids 1 and 2 must both appear, and no other id
        // may.
        assertEquals(new HashSet<>(Arrays.asList(1L, 2L)), new HashSet<>(ids));
    }
}
