/*
 * Writes CNAB remittance files and reads CNAB return files for titles. The three remittance
 * builders reload the remittance from the Hibernate session, resolve the company's bank account
 * through conta, chain LinhaCnab calls for the file header, batch headers, detail segments and
 * trailers, and hand the lines to gravar. The two return readers load the non-blank lines through
 * ler, start a result map from novoRetorno and a one-form settlement group from novoGrupo, and
 * pass each detail register to baixar, which sorts it into the map's lists or adds a settlement to
 * the group. The group is returned in the map, not saved. A separate method turns a payroll
 * payment return into a Jasper report.
 */
package mentorcore.service.impl.financeiro.cnabnovo;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.ContaBancariaPessoa;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.ItemRemessaCnabAutorizacaoDebito;
import com.touchcomp.basementor.model.vo.ItemRemessaCnabCobranca;
import com.touchcomp.basementor.model.vo.ItemRemessaCnabPagamento;
import com.touchcomp.basementor.model.vo.ItemRetornoCnab;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RemessaCnabAutorizacaoDebito;
import com.touchcomp.basementor.model.vo.RemessaCnabCobranca;
import com.touchcomp.basementor.model.vo.RemessaCnabPagamento;
import com.touchcomp.basementor.model.vo.Titulo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.financeiro.cnabnovo.model.RetornoPagamentoCnab;
import mentorcore.service.impl.financeiro.cnabnovo.model.RetornoRecebimentoCnab;
import mentorcore.service.impl.financeiro.utility.UtilityArquivoCnab;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;

import org.hibernate.Session;

/**
 * CNAB files: the remittances of collection, payment and debit authorization written in the
 * FEBRABAN 240-position layout (or the 400-position collection layout when the title's CNAB
 * configuration says so), and the collection and payment returns read back into a settlement of
 * the titles they name. The title's identifier travels in the company's own field of each detail
 * register, and the bank echoes it in the return.
 */
public class ServiceCnab extends CoreService {

    /**
     * These are line lengths. The 400 layout is written only for collection remittances and is
     * recognized when reading collection returns.
     */
    public static final short POSICOES_240 = 240;
    public static final short POSICOES_400 = 400;

    // tipoNumeroTitulo 1: the document number is the slip's number; otherwise the title's
    private static final short NUMERO_BOLETO = 1;

    /**
     * The report is loaded from the classpath and compiled again on every call to
     * imprimirComprovantePgtoFolha.
     */
    private static final String RELATORIO = "relatorios/listagens/LISTAGEM_CONFERENCIA_FOLHA.jrxml";

    /**
     * Reads "file" (a directory or the target file), "arquivoRemessaCnab", "tipoNumero" and
     * "codificacaoArquivo". The remittance is reloaded by identifier so its items come from the
     * session.
     */
    public File gerarRemessaCobranca(CoreRequestContext request) throws ExceptionService {
        File dir = (File) request.getAttribute("file");
        RemessaCnabCobranca remessa = (RemessaCnabCobranca) request.getAttribute("arquivoRemessaCnab");
        Short tipoNumero = (Short) request.getAttribute("tipoNumero");
        String codificacao = (String) request.getAttribute("codificacaoArquivo");
        Session s = CoreBdUtil.getInstance().getSession();
        remessa = s.get(RemessaCnabCobranca.class, remessa.getIdentificador());
        if (remessa.getItemRemessaCobranca() == null || remessa.getItemRemessaCobranca().isEmpty()) {
            throw new ExceptionService("A remessa não possui títulos.");
        }
        // The first item's title decides the layout, the account and the wallet for the whole
        // file; the other items' configurations are not consulted.
        Titulo primeiro = remessa.getItemRemessaCobranca().get(0).getItemBordero().getTitulo();
        Short posicoes = primeiro.getConfiguracaoCnab() != null ? primeiro.getConfiguracaoCnab().getNumeroPosicoes() : null;
        // The account comes from the wallet's account when there is one. conta then overrides the
        // bank number and name with the remittance's institution.
        Conta conta = conta(s, primeiro.getCarteiraCobranca() != null ? primeiro.getCarteiraCobranca().getContaValor() : null, remessa.getInstituicaoValores());
        String carteira = primeiro.getCarteiraCobranca() != null ? primeiro.getCarteiraCobranca().getCodigoCarteira() : null;
        // the movement (occurrence) code of the detail registers is the remittance's type
        String movimento = remessa.getTipoRemessa() != null ? remessa.getTipoRemessa().getCodigo() : "01";
        // A stored sequence number greater than zero is used as is; otherwise numeroDoDia counts
        // that day's remittances.
        Long nsa = remessa.getNumeroSequenciaArquivo() != null && remessa.getNumeroSequenciaArquivo() > 0
                ? remessa.getNumeroSequenciaArquivo() : numeroDoDia(s, remessa);
        Date agora = new Date();
        List<String> linhas = new ArrayList<>();
        // The 400 layout is chosen only when the configuration says exactly 400. A missing
        // configuration or any other count gives 240.
        if (posicoes != null && posicoes == POSICOES_400) {
            // In the 400 header, positions 395 to 400 hold sequence 1.
            linhas.add(new LinhaCnab(POSICOES_400).num(1, 1, 0).num(2, 2, 1).alfa(3, 9, "REMESSA").num(10, 11, 1)
                    .alfa(12, 26, "COBRANCA").num(27, 30, conta.agencia).num(31, 32, 0).num(33, 37, conta.conta)
                    .num(38, 38, conta.dvConta).alfa(47, 76, nome(remessa.getEmpresa())).num(77, 79, conta.banco)
                    .alfa(80, 94, conta.nomeBanco).data(95, 100, agora).num(395, 400, 1).toString());
            for (ItemRemessaCnabCobranca item : remessa.getItemRemessaCobranca()) {
                Titulo t = item.getItemBordero().getTitulo();
                Pessoa p = t.getPessoa();
                String insc = cnpj(p);
                Endereco e = endereco(p);
                // Each detail's sequence is linhas.size() + 1. The header is register 1, so the
                // first detail is 2. The company type is 1 for an 11-digit inscription and 2
                // otherwise. The title identifier goes at 38 to 62, the same field that
                // gerarRetornoCobranca reads back.
                linhas.add(new LinhaCnab(POSICOES_400).num(1, 1, 1).num(2, 3, cnpj(remessa.getEmpresa().getPessoa()).length() == 11 ? 1 : 2)
                        .num(4, 17, cnpj(remessa.getEmpresa().getPessoa())).num(18, 21, conta.agencia).num(22, 23, 0)
                        .num(24, 28, conta.conta).num(29, 29, conta.dvConta).num(34, 37, 0).alfa(38, 62, t.getIdentificador())
                        .num(63, 70, nossoNumero(item.getBoleto())).num(71, 83, 0).num(84, 86, carteira).alfa(108, 108, "I")
                        .num(109, 110, movimento).alfa(111, 120, numeroDocumento(t, item.getBoleto(), tipoNumero)).data(121, 126, vencimento(t, item.getBoleto()))
                        .valor(127, 139, valor(t, item)).num(140, 142, conta.banco).num(143, 147, 0).num(148, 149, 1).alfa(150, 150, "N")
                        .data(151, 156, t.getDataEmissao()).num(157, 160, 0).valor(161, 173, t.getVrJurosDia()).num(174, 179, 0)
                        .valor(180, 192, 0.0).valor(193, 205, 0.0).valor(206, 218, t.getVrAbatimento()).num(219, 220, insc.length() == 11 ? 1 : 2)
                        .num(221, 234, insc).alfa(235, 264, p != null ? p.getNome() : null).alfa(275, 314, e != null ? e.getLogradouro() + " " + e.getNumero() : null)
                        .alfa(315, 326, e != null ? e.getBairro() : null).num(327, 334, e != null ? e.getCep() : null)
                        .alfa(335, 349, e != null && e.getCidade() != null ? e.getCidade().getDescricao() : null)
                        .alfa(350, 351, e != null && e.getCidade() != null && e.getCidade().getUf() != null ? e.getCidade().getUf().getSigla() : null)
                        .num(386, 391, 0).num(392, 393, 0).num(395, 400, linhas.size() + 1).toString());
            }
            // The trailer continues the sequence: with 3 titles, the header is 1, the details are
            // 2 to 4 and the trailer is 5.
            linhas.add(new LinhaCnab(POSICOES_400).num(1, 1, 9).num(395, 400, linhas.size() + 1).toString());
        } else {
            // The 240 file holds one collection batch, lot 1, whose header also carries the
            // sequence number.
            linhas.add(headerArquivo240(remessa.getEmpresa(), conta, carteira, 1, agora, nsa, "087"));
            linhas.add(headerLote240(remessa.getEmpresa(), conta, carteira, 1, "R", "01", "  ", "045", nsa, agora));
            // registro numbers the segments inside the batch. Each title adds a P and a Q segment,
            // so 3 titles are numbered 1 to 6.
            int registro = 0;
            double total = 0;
            for (ItemRemessaCnabCobranca item : remessa.getItemRemessaCobranca()) {
                Titulo t = item.getItemBordero().getTitulo();
                Pessoa p = t.getPessoa();
                String insc = cnpj(p);
                Endereco e = endereco(p);
                double valor = valor(t, item);
                total += valor;
                // Segment P carries the title identifier at 196 to 220; the collection return
                // reads it from segment T at 106 to 130. The interest code is 1 when there is
                // daily interest above zero and 3 otherwise.
                linhas.add(new LinhaCnab(POSICOES_240).num(1, 3, conta.banco).num(4, 7, 1).num(8, 8, 3).num(9, 13, ++registro).alfa(14, 14, "P")
                        .num(16, 17, movimento).num(18, 22, conta.agencia).alfa(23, 23, conta.dvAgencia).num(24, 35, conta.conta).alfa(36, 36, conta.dvConta)
                        .alfa(38, 57, nossoNumero(item.getBoleto())).num(58, 58, carteira).num(59, 59, 1).alfa(60, 60, "1").num(61, 61, 2).alfa(62, 62, "2")
                        .alfa(63, 77, numeroDocumento(t, item.getBoleto(), tipoNumero)).data(78, 85, vencimento(t, item.getBoleto()))
                        .valor(86, 100, valor).num(101, 105, 0).alfa(106, 106, "0").num(107, 108, 2).alfa(109, 109, "N").data(110, 117, t.getDataEmissao())
                        .num(118, 118, t.getVrJurosDia() != null && t.getVrJurosDia() > 0 ? 1 : 3).data(119, 126, null).valor(127, 141, t.getVrJurosDia())
                        .num(142, 142, 0).data(143, 150, null).valor(151, 165, 0.0).valor(166, 180, 0.0).valor(181, 195, t.getVrAbatimento())
                        .alfa(196, 220, t.getIdentificador()).num(221, 221, 3).num(222, 223, 0).num(224, 224, 2).num(225, 227, 0).num(228, 229, 9)
                        .num(230, 239, 0).toString());
                // Segment Q describes the payer. An empty CNPJ has length 0, so it takes type 2
                // with zeros.
                linhas.add(new LinhaCnab(POSICOES_240).num(1, 3, conta.banco).num(4, 7, 1).num(8, 8, 3).num(9, 13, ++registro).alfa(14, 14, "Q")
                        .num(16, 17, movimento).num(18, 18, insc.length() == 11 ? 1 : 2).num(19, 33, insc).alfa(34, 73, p != null ? p.getNome() : null)
                        .alfa(74, 113, e != null ? e.getLogradouro() + " " + e.getNumero() : null).alfa(114, 128, e != null ? e.getBairro() : null)
                        .num(129, 136, e != null ? e.getCep() : null).alfa(137, 151, e != null && e.getCidade() != null ? e.getCidade().getDescricao() : null)
                        .alfa(152, 153, e != null && e.getCidade() != null && e.getCidade().getUf() != null ? e.getCidade().getUf().getSigla() : null)
                        .num(154, 154, 0).num(155, 169, 0).num(210, 212, 0).toString());
            }
            // The batch count includes its header and trailer: 3 titles give 6 segments + 2 = 8.
            // It is followed by the number of titles and their total in cents.
            linhas.add(new LinhaCnab(POSICOES_240).num(1, 3, conta.banco).num(4, 7, 1).num(8, 8, 5).num(18, 23, registro + 2)
                    .num(24, 29, remessa.getItemRemessaCobranca().size()).valor(30, 46, total).num(47, 115, 0).toString());
            // The file total counts the trailer itself. With 3 titles, the file header, the batch
            // header, 6 segments and the batch trailer make 9 lines, so the trailer writes 10.
            linhas.add(trailerArquivo240(conta, 1, linhas.size() + 1));
        }
        // The file is named CB, then ddMM, then the last two digits of the sequence number, then
        // .REM. Sequence 123 gives "23".
        return gravar(dir, "CB" + new SimpleDateFormat("ddMM").format(agora) + sequencia(nsa, remessa.getIdentificador()) + ".REM", linhas, codificacao);
    }

    /**
     * Reads "file", "remessa" and "codificacaoArquivo". The account is found through the wallet of
     * the first item's bordero, and that wallet serves the whole file.
     */
    public File gerarRemessaPagamento(CoreRequestContext request) throws ExceptionService {
        File dir = (File) request.getAttribute("file");
        RemessaCnabPagamento remessa = (RemessaCnabPagamento) request.getAttribute("remessa");
        String codificacao = (String) request.getAttribute("codificacaoArquivo");
        Session s = CoreBdUtil.getInstance().getSession();
        remessa = s.get(RemessaCnabPagamento.class, remessa.getIdentificador());
        if (remessa.getItemRemessaPagamento() == null || remessa.getItemRemessaPagamento().isEmpty()) {
            throw new ExceptionService("A remessa não possui títulos.");
        }
        ItemRemessaCnabPagamento primeiro = remessa.getItemRemessaPagamento().get(0);
        Conta conta = conta(s, contaBordero(s, primeiro.getItemBordero().getIdentificador()), remessa.getInstituicaoValores());
        Date agora = new Date();
        List<String> linhas = new ArrayList<>();
        // A null sequence number is written as 1 by the header.
        linhas.add(headerArquivo240(remessa.getEmpresa(), conta, null, 1, agora, remessa.getNumeroSequenciaArquivo(), "089"));
        // one batch for the slips paid by their bar code (segment J), one for the credits in the
        // payee's account (segments A and B)
        List<ItemRemessaCnabPagamento> boletos = new ArrayList<>();
        List<ItemRemessaCnabPagamento> creditos = new ArrayList<>();
        for (ItemRemessaCnabPagamento i : remessa.getItemRemessaPagamento()) {
            String barras = i.getItemBordero().getTitulo().getCodigoDeBarras();
            // A title whose code has 44 or more digits after stripping is paid as a slip; a
            // shorter or null code is paid as a credit.
            if (barras != null && barras.replaceAll("\\D", "").length() >= 44) {
                boletos.add(i);
            } else {
                creditos.add(i);
            }
        }
        // Lots are numbered in order, credits first. When only slips exist, their batch is lot 1.
        // At the end, lote holds the number of batches for the file trailer.
        int lote = 0;
        if (!creditos.isEmpty()) {
            lote++;
            linhas.add(headerLote240(remessa.getEmpresa(), conta, null, lote, "C", "20", "41", "045", null, agora));
            int registro = 0;
            double total = 0;
            for (ItemRemessaCnabPagamento i : creditos) {
                Titulo t = i.getItemBordero().getTitulo();
                // The amount paid on the bordero is used when it is above zero; otherwise the
                // title's balance.
                double valor = valorPagamento(i);
                total += valor;
                // segmentoAB writes an A and a B segment and returns the counter advanced by two.
                registro = segmentoAB(linhas, conta.banco, lote, registro, t, valor, i.getItemBordero().getDataPagamento());
            }
            linhas.add(trailerLotePagamento(conta.banco, lote, registro, total));
        }
        if (!boletos.isEmpty()) {
            lote++;
            linhas.add(headerLote240(remessa.getEmpresa(), conta, null, lote, "C", "20", "31", "040", null, agora));
            int registro = 0;
            double total = 0;
            for (ItemRemessaCnabPagamento i : boletos) {
                Titulo t = i.getItemBordero().getTitulo();
                double valor = valorPagamento(i);
                total += valor;
                // The payment date is the bordero's date, or the due date when that is null.
                Date data = i.getItemBordero().getDataPagamento() != null ? i.getItemBordero().getDataPagamento() : t.getDataVencimento();
                // Segment J carries the bar code at 18 to 61, where num keeps the rightmost 44
                // digits of a longer code. It carries the title identifier at 183 to 202, which
                // gerarRetornoPagamento reads back.
                linhas.add(new LinhaCnab(POSICOES_240).num(1, 3, conta.banco).num(4, 7, lote).num(8, 8, 3).num(9, 13, ++registro).alfa(14, 14, "J")
                        .num(15, 15, 0).num(16, 17, 0).num(18, 61, t.getCodigoDeBarras()).alfa(62, 91, t.getPessoa() != null ? t.getPessoa().getNome() : null)
                        .data(92, 99, t.getDataVencimento()).valor(100, 114, t.getValor()).valor(115, 129, 0.0).valor(130, 144, 0.0)
                        .data(145, 152, data).valor(153, 167, valor).num(168, 182, 0).alfa(183, 202, t.getIdentificador()).num(223, 224, 9).toString());
            }
            linhas.add(trailerLotePagamento(conta.banco, lote, registro, total));
        }
        // Passing lote gives the file trailer the number of batches written, 1 or 2.
        linhas.add(trailerArquivo240(conta, lote, linhas.size() + 1));
        return gravar(dir, "PG" + new SimpleDateFormat("ddMM").format(agora) + sequencia(remessa.getNumeroSequenciaArquivo(), remessa.getIdentificador()) + ".REM", linhas, codificacao);
    }

    /**
     * Reads "file" and "arquivoRemessa". No encoding is passed, so gravar writes in windows-1252.
     */
    public File gerarRemessaAutorizacaoDebito(CoreRequestContext request) throws ExceptionService {
        File dir = (File) request.getAttribute("file");
        RemessaCnabAutorizacaoDebito remessa = (RemessaCnabAutorizacaoDebito) request.getAttribute("arquivoRemessa");
        Session s = CoreBdUtil.getInstance().getSession();
        remessa = s.get(RemessaCnabAutorizacaoDebito.class, remessa.getIdentificador());
        if (remessa.getItemRemessaAutorizacao() == null || remessa.getItemRemessaAutorizacao().isEmpty()) {
            throw new ExceptionService("A remessa não possui títulos.");
        }
        Titulo primeiro = remessa.getItemRemessaAutorizacao().get(0).getItemBordero().getTitulo();
        Conta conta = conta(s, primeiro.getCarteiraCobranca() != null ? primeiro.getCarteiraCobranca().getContaValor() : null, remessa.getInstituicaoValores());
        Date agora = new Date();
        List<String> linhas = new ArrayList<>();
        linhas.add(headerArquivo240(remessa.getEmpresa(), conta, null, 1, agora, remessa.getNumeroSequenciaArquivo(), "089"));
        // debits in the payer's account: service 05, segments A and B naming the payer's account
        linhas.add(headerLote240(remessa.getEmpresa(), conta, null, 1, "D", "05", "01", "045", null, agora));
        int registro = 0;
        double total = 0;
        for (ItemRemessaCnabAutorizacaoDebito i : remessa.getItemRemessaAutorizacao()) {
            Titulo t = i.getItemBordero().getTitulo();
            // The item's debit value is used when present; otherwise the title's balance.
            double valor = i.getValorDebito() != null ? i.getValorDebito() : valorSaldo(t);
            total += valor;
            // The account debited is the item's own bank account, not the person's preferred one
            // that the shorter segmentoAB overload would pick.
            registro = segmentoAB(linhas, conta.banco, 1, registro, t, valor, t.getDataVencimento(), i.getContaBancaria());
        }
        linhas.add(trailerLotePagamento(conta.banco, 1, registro, total));
        linhas.add(trailerArquivo240(conta, 1, linhas.size() + 1));
        return gravar(dir, "DB" + new SimpleDateFormat("ddMM").format(agora) + sequencia(remessa.getNumeroSequenciaArquivo(), remessa.getIdentificador()) + ".REM", linhas, null);
    }

    /**
     * Reads a collection return (240 or 400 positions, told by the length of its registers): the
     * titles paid are settled in one group on the liquidation date asked for (or the bank's date),
     * with the interest, discount and bank charge that the bank reports.
     */
    public HashMap gerarRetornoCobranca(CoreRequestContext request) throws ExceptionService {
        // Reads "file", "empresa", "instValor" and "dataBaixa"; the last one, when set, replaces
        // every register's own date.
        File file = (File) request.getAttribute("file");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        InstituicaoValores inst = (InstituicaoValores) request.getAttribute("instValor");
        Date dataBaixa = (Date) request.getAttribute("dataBaixa");
        List<String> linhas = ler(file);
        Session s = CoreBdUtil.getInstance().getSession();
        HashMap map = novoRetorno(s, inst);
        List<RetornoRecebimentoCnab> retornos = (List) map.get("LIST_RETORNOS");
        GrupoDeBaixa grupo = novoGrupo(empresa, (short) 1);
        // The 400 layout is recognized by a first line longer than 240 after trimming, or by a
        // header starting with "02RETORNO"; anything else is read as 240.
        boolean cnab400 = linhas.get(0).trim().length() > POSICOES_240 || linhas.get(0).startsWith("02RETORNO");
        // The reference date is taken from the file header: positions 95 to 100 (6 digits) in the
        // 400 layout, or 144 to 151 in the 240 layout.
        Date dataReferencia = cnab400 ? LinhaCnab.data(linhas.get(0), 95, 100) : LinhaCnab.data(linhas.get(0), 144, 151);
        for (int n = 0; n < linhas.size(); n++) {
            String l = linhas.get(n);
            String id;
            String ocorrencia;
            Double pago;
            Double juros;
            Double desconto;
            Double tarifa;
            Date data;
            if (cnab400) {
                // In the 400 layout only registers starting with "1" are details, so the header
                // and trailer are skipped.
                if (!l.startsWith("1")) {
                    continue;
                }
                id = LinhaCnab.campo(l, 38, 62);
                ocorrencia = LinhaCnab.campo(l, 109, 110);
                data = LinhaCnab.data(l, 111, 116);
                tarifa = LinhaCnab.valor(l, 176, 188);
                desconto = LinhaCnab.valor(l, 241, 253);
                pago = LinhaCnab.valor(l, 254, 266);
                juros = LinhaCnab.valor(l, 267, 279);
            } else {
                // A 240 detail has '3' at position 8 and segment 'T' at 14. Its values come from
                // the next line, taken as its segment U. After the last line, u is "", so the
                // values read 0.0 and the date reads null.
                if (l.length() < 14 || l.charAt(7) != '3' || l.charAt(13) != 'T') {
                    continue;
                }
                String u = n + 1 < linhas.size() ? linhas.get(n + 1) : "";
                id = LinhaCnab.campo(l, 106, 130);
                ocorrencia = LinhaCnab.campo(l, 16, 17);
                tarifa = LinhaCnab.valor(l, 199, 213);
                juros = LinhaCnab.valor(u, 18, 32);
                desconto = LinhaCnab.valor(u, 33, 47);
                pago = LinhaCnab.valor(u, 78, 92);
                data = LinhaCnab.data(u, 138, 145);
            }
            // Occurrences 06, 07 or 08 in the 400 layout and 06 or 17 in the 240 layout settle the
            // title. Any other occurrence goes to the additional-information list.
            boolean liquidado = cnab400 ? ocorrencia.matches("0[678]") : ocorrencia.matches("06|17");
            baixar(s, map, grupo, id, liquidado, pago, juros, desconto, tarifa, dataBaixa != null ? dataBaixa : data, (short) 1);
        }
        // The result list is built from the group's settlements, so it holds only titles that were
        // actually settled.
        for (BaixaTitulo b : grupo.getGrupoDeBaixaFormas().get(0).getBaixaTitulo()) {
            RetornoRecebimentoCnab r = new RetornoRecebimentoCnab();
            r.setTitulo(b.getTitulo());
            retornos.add(r);
        }
        map.put("DATA_REFERENCIA_RETORNO", dataReferencia);
        // "GRUPO_BAIXA" is present only when at least one title was settled.
        if (!grupo.getGrupoDeBaixaFormas().get(0).getBaixaTitulo().isEmpty()) {
            map.put("GRUPO_BAIXA", grupo);
        }
        return map;
    }

    /**
     * Reads a payment return (240 positions): each segment A or J whose occurrence is 00 settles
     * the payable it names by the amount the bank paid.
     */
    public HashMap gerarRetornoPagamento(CoreRequestContext request) throws ExceptionService {
        // Reads the same attributes as the collection return, but the group is built with pagRec 0
        // and matches only titles that have pagRec 0.
        File file = (File) request.getAttribute("file");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        InstituicaoValores inst = (InstituicaoValores) request.getAttribute("instValor");
        Date dataBaixa = (Date) request.getAttribute("dataBaixa");
        List<String> linhas = ler(file);
        Session s = CoreBdUtil.getInstance().getSession();
        HashMap map = novoRetorno(s, inst);
        List<RetornoPagamentoCnab> retornos = (List) map.get("LIST_RETORNOS");
        GrupoDeBaixa grupo = novoGrupo(empresa, (short) 0);
        for (String l : linhas) {
            // Only detail registers, with '3' at position 8, are read; headers and trailers are
            // skipped.
            if (l.length() < 14 || l.charAt(7) != '3') {
                continue;
            }
            String id;
            Double pago;
            Date data;
            if (l.charAt(13) == 'A') {
                // Segment A's identifier is at 74 to 93, where segmentoAB wrote it. The paid value
                // is read at 163 to 177 and falls back to the requested value at 120 to 134 when
                // it reads 0.
                id = LinhaCnab.campo(l, 74, 93);
                data = LinhaCnab.data(l, 155, 162);
                pago = LinhaCnab.valor(l, 163, 177);
                if (pago == 0) {
                    pago = LinhaCnab.valor(l, 120, 134);
                }
            } else if (l.charAt(13) == 'J') {
                id = LinhaCnab.campo(l, 183, 202);
                data = LinhaCnab.data(l, 145, 152);
                pago = LinhaCnab.valor(l, 153, 167);
            } else {
                continue;
            }
            // The occurrence is at 231 to 232, and only "00" settles the title. No interest,
            // discount or fee is applied to payments.
            String ocorrencia = LinhaCnab.campo(l, 231, 232);
            baixar(s, map, grupo, id, "00".equals(ocorrencia), pago, 0.0, 0.0, 0.0, dataBaixa != null ? dataBaixa : data, (short) 0);
        }
        for (BaixaTitulo b : grupo.getGrupoDeBaixaFormas().get(0).getBaixaTitulo()) {
            RetornoPagamentoCnab r = new RetornoPagamentoCnab();
            r.setTitulo(b.getTitulo());
            retornos.add(r);
        }
        if (!grupo.getGrupoDeBaixaFormas().get(0).getBaixaTitulo().isEmpty()) {
            map.put("GRUPO_BAIXA", grupo);
        }
        return map;
    }

    /**
     * The map's lists start empty, and baixar fills them. "CONTAS_VALORES" holds the accounts of
     * the institution's agencies in identifier order, or an empty list when no institution is
     * given.
     */
    private HashMap novoRetorno(Session s, InstituicaoValores inst) {
        HashMap map = new HashMap();
        map.put("LIST_RETORNOS", new ArrayList());
        map.put("NAO_MENTOR", new ArrayList());
        map.put("NAO_BAIXAR", new ArrayList());
        map.put("OBSERVACOES", new ArrayList());
        map.put("ANTECIPADO_NAO_BAIXADO", new ArrayList());
        map.put("INF_COMPLEMENTARES", new ArrayList());
        List contas = inst == null ? new ArrayList()
                : s.createQuery("select c from ContaValores c where c.agenciaValor.instituicaoValor = :inst order by c.identificador")
                        .setParameter("inst", inst).list();
        map.put("CONTAS_VALORES", contas);
        return map;
    }

    /**
     * Callers pass 1 for collection returns and 0 for payment returns. The group has one form,
     * whose settlement list baixar fills.
     */
    private GrupoDeBaixa novoGrupo(Empresa empresa, short pagRec) {
        GrupoDeBaixa grupo = new GrupoDeBaixa();
        grupo.setEmpresa(empresa);
        grupo.setPagRec(pagRec);
        grupo.setDataCadastro(new Date());
        GrupoDeBaixaFormas formas = new GrupoDeBaixaFormas();
        formas.setGrupoDeBaixa(grupo);
        formas.setBaixaTitulo(new ArrayList<>());
        formas.setMovimentoBancario(new ArrayList<>());
        grupo.setGrupoDeBaixaFormas(new ArrayList<>());
        grupo.getGrupoDeBaixaFormas().add(formas);
        return grupo;
    }

    private void baixar(Session s, HashMap map, GrupoDeBaixa grupo, String id, boolean liquidado, Double pago, Double juros,
            Double desconto, Double tarifa, Date data, short pagRec) {
        // Only ids of 1 to 18 digits are looked up, and 18 digits always fit in a long. An unknown
        // id, a missing title or a title on the other side (pay or receive) is listed under
        // "NAO_MENTOR" as "Título " plus the id.
        Titulo t = id != null && id.matches("\\d{1,18}") ? s.get(Titulo.class, Long.valueOf(id)) : null;
        if (t == null || t.getPagRec() == null || t.getPagRec() != pagRec) {
            ((List) map.get("NAO_MENTOR")).add("Título " + id);
            return;
        }
        // A title that is known but not settled by this register goes to "INF_COMPLEMENTARES".
        if (!liquidado) {
            ItemRetornoCnab item = new ItemRetornoCnab();
            item.setTitulo(t);
            ((List) map.get("INF_COMPLEMENTARES")).add(item);
            return;
        }
        // A title with no open balance goes to "NAO_BAIXAR" and gets no settlement.
        if (valorSaldo(t) <= 0) {
            ((List) map.get("NAO_BAIXAR")).add(t);
            return;
        }
        GrupoDeBaixaFormas formas = grupo.getGrupoDeBaixaFormas().get(0);
        BaixaTitulo b = new BaixaTitulo();
        b.setTitulo(t);
        b.setGrupoDeBaixaFormas(formas);
        b.setVrJuros(juros);
        b.setVrDesconto(desconto);
        b.setVrDespBancariaPaga(tarifa);
        b.setLancCTbGerencialLiquidacao(new ArrayList<>());
        // the principal settled: what was paid, less the interest it carries, plus the discount
        double principal = Math.round((pago - juros + desconto) * 100) / 100.0;
        b.setValor(Math.min(principal, valorSaldo(t)));
        b.setTotalOperacao(pago);
        formas.getBaixaTitulo().add(b);
        // The first settled title sets the group's liquidation date, and the later ones do not
        // change it. With no date, the current time is used.
        if (grupo.getDataLiquidacao() == null) {
            grupo.setDataLiquidacao(data != null ? data : new Date());
        }
    }

    /**
     * Picks the person's active, preferred bank account. A title with no person gets null, and the
     * account fields are written as zeros and blanks.
     */
    private int segmentoAB(List<String> linhas, String banco, int lote, int registro, Titulo t, double valor, Date data) {
        return segmentoAB(linhas, banco, lote, registro, t, valor, data,
                t.getPessoa() != null ? UtilityArquivoCnab.getContaBancariaAtivaAndPreferencialByPessoa(t.getPessoa().getContasBancarias()) : null);
    }

    /**
     * Writes segments A and B for one title and returns the counter advanced by two. The payee's
     * bank is the account's bank, or the company's own bank when the account or its institution is
     * missing.
     */
    private int segmentoAB(List<String> linhas, String banco, int lote, int registro, Titulo t, double valor, Date data, ContaBancariaPessoa cb) {
        Pessoa p = t.getPessoa();
        String insc = cnpj(p);
        Endereco e = endereco(p);
        String bancoFav = cb != null && cb.getInstituicaoValor() != null ? cb.getInstituicaoValor().getNrBanco() : banco;
        // Positions 18 to 20 get 000 when both banks are the same and 018 otherwise. The
        // identifier at 74 to 93 and the value at 120 to 134 are what gerarRetornoPagamento reads
        // back. The payment return also reads a date and a paid value from 155 to 162 and 163 to
        // 177, which are written as zeros here.
        linhas.add(new LinhaCnab(POSICOES_240).num(1, 3, banco).num(4, 7, lote).num(8, 8, 3).num(9, 13, ++registro).alfa(14, 14, "A")
                .num(15, 15, 0).num(16, 17, 0).num(18, 20, banco.equals(bancoFav) ? 0 : 18).num(21, 23, bancoFav)
                .num(24, 28, cb != null ? cb.getAgencia() : null).alfa(29, 29, cb != null ? cb.getDvAgencia() : null)
                .num(30, 41, cb != null ? cb.getContaCorrente() : null).alfa(42, 42, cb != null ? cb.getDvContaCorrente() : null)
                .alfa(44, 73, p != null ? p.getNome() : null).alfa(74, 93, t.getIdentificador()).data(94, 101, data != null ? data : t.getDataVencimento())
                .alfa(102, 104, "BRL").num(105, 119, 0).valor(120, 134, valor).num(155, 162, 0).num(163, 177, 0).num(230, 230, 0).toString());
        // Segment B carries the payee's inscription, address, due date and face value.
        linhas.add(new LinhaCnab(POSICOES_240).num(1, 3, banco).num(4, 7, lote).num(8, 8, 3).num(9, 13, ++registro).alfa(14, 14, "B")
                .num(18, 18, insc.length() == 11 ? 1 : 2).num(19, 32, insc).alfa(33, 62, e != null ? e.getLogradouro() : null)
                .num(63, 67, e != null ? e.getNumero() : null).alfa(83, 97, e != null ? e.getBairro() : null)
                .alfa(98, 117, e != null && e.getCidade() != null ? e.getCidade().getDescricao() : null).num(118, 125, e != null ? e.getCep() : null)
                .alfa(126, 127, e != null && e.getCidade() != null && e.getCidade().getUf() != null ? e.getCidade().getUf().getSigla() : null)
                .data(128, 135, t.getDataVencimento()).valor(136, 150, t.getValor()).valor(151, 165, 0.0).valor(166, 180, 0.0)
                .valor(181, 195, 0.0).valor(196, 210, 0.0).num(226, 226, 0).num(227, 232, 0).toString());
        return registro;
    }

    /**
     * This is the file header: batch 0000 and record type 0. A null sequence number writes 1, and
     * a null convention writes blanks.
     */
    private String headerArquivo240(Empresa empresa, Conta conta, String convenio, int remessaRetorno, Date agora, Long nsa, String versao) {
        String insc = cnpj(empresa.getPessoa());
        return new LinhaCnab(POSICOES_240).num(1, 3, conta.banco).num(4, 7, 0).num(8, 8, 0).num(18, 18, insc.length() == 11 ? 1 : 2).num(19, 32, insc)
                .alfa(33, 52, convenio).num(53, 57, conta.agencia).alfa(58, 58, conta.dvAgencia).num(59, 70, conta.conta).alfa(71, 71, conta.dvConta)
                .alfa(73, 102, nome(empresa)).alfa(103, 132, conta.nomeBanco).num(143, 143, remessaRetorno).data(144, 151, agora)
                .num(152, 157, new SimpleDateFormat("HHmmss").format(agora)).num(158, 163, nsa != null ? nsa : 1).num(164, 166, versao)
                .num(167, 171, 0).toString();
    }

    /**
     * The collection batch (service "01") places the inscription at 19 to 33 and the other fields
     * one position later. The payment ("20") and debit ("05") batches end the inscription at 32
     * and add the company's address.
     */
    private String headerLote240(Empresa empresa, Conta conta, String convenio, int lote, String operacao, String servico, String forma, String versao, Long nr, Date agora) {
        String insc = cnpj(empresa.getPessoa());
        if ("01".equals(servico)) {
            return new LinhaCnab(POSICOES_240).num(1, 3, conta.banco).num(4, 7, lote).num(8, 8, 1).alfa(9, 9, operacao).num(10, 11, servico)
                    .alfa(12, 13, forma).num(14, 16, versao).num(18, 18, insc.length() == 11 ? 1 : 2).num(19, 33, insc).alfa(34, 53, convenio)
                    .num(54, 58, conta.agencia).alfa(59, 59, conta.dvAgencia).num(60, 71, conta.conta).alfa(72, 72, conta.dvConta)
                    .alfa(74, 103, nome(empresa)).num(184, 191, nr != null ? nr : 1).data(192, 199, agora).num(200, 207, 0).toString();
        }
        // the payment and debit batches name the company's address
        Endereco e = endereco(empresa.getPessoa());
        return new LinhaCnab(POSICOES_240).num(1, 3, conta.banco).num(4, 7, lote).num(8, 8, 1).alfa(9, 9, operacao).num(10, 11, servico)
                .num(12, 13, forma).num(14, 16, versao).num(18, 18, insc.length() == 11 ? 1 : 2).num(19, 32, insc).alfa(33, 52, convenio)
                .num(53, 57, conta.agencia).alfa(58, 58, conta.dvAgencia).num(59, 70, conta.conta).alfa(71, 71, conta.dvConta)
                .alfa(73, 102, nome(empresa)).alfa(143, 172, e != null ? e.getLogradouro() : null).num(173, 177, e != null ? e.getNumero() : null)
                .alfa(193, 212, e != null && e.getCidade() != null ? e.getCidade().getDescricao() : null).num(213, 220, e != null ? e.getCep() : null)
                .alfa(221, 222, e != null && e.getCidade() != null && e.getCidade().getUf() != null ? e.getCidade().getUf().getSigla() : null)
                .num(223, 224, 1).toString();
    }

    /**
     * Adding 2 counts the batch's own header and trailer: 4 segments give 6.
     */
    private String trailerLotePagamento(String banco, int lote, int registros, double total) {
        return new LinhaCnab(POSICOES_240).num(1, 3, banco).num(4, 7, lote).num(8, 8, 5).num(18, 23, registros + 2).valor(24, 41, total)
                .num(42, 59, 0).num(60, 65, 0).toString();
    }

    /**
     * Callers pass linhas.size() + 1 as the register count, so the total includes this trailer.
     */
    private String trailerArquivo240(Conta conta, int lotes, int registros) {
        return new LinhaCnab(POSICOES_240).num(1, 3, conta.banco).num(4, 7, 9999).num(8, 8, 9).num(18, 23, lotes).num(24, 29, registros)
                .num(30, 35, 0).toString();
    }

    private File gravar(File dir, String nome, List<String> linhas, String codificacao) throws ExceptionService {
        // When the target is a directory, the file is created inside it under the given name;
        // otherwise the target itself is written and the name is not used.
        File f = dir.isDirectory() ? new File(dir, nome) : dir;
        // A null or unsupported encoding falls back to windows-1252.
        Charset cs = codificacao != null && Charset.isSupported(codificacao) ? Charset.forName(codificacao) : Charset.forName("windows-1252");
        try {
            // Every line ends with CRLF, the last one included, and an existing file is
            // overwritten.
            Files.write(f.toPath(), (String.join("\r\n", linhas) + "\r\n").getBytes(cs));
        } catch (IOException e) {
            throw new ExceptionService("Erro ao gravar o arquivo " + f.getAbsolutePath() + ": " + e.getMessage(), e);
        }
        return f;
    }

    private List<String> ler(File file) throws ExceptionService {
        try {
            List<String> linhas = new ArrayList<>();
            // ISO-8859-1 maps every byte to a character, so decoding never fails. Blank lines are
            // dropped, so the segment T to U pairing in the collection return uses the next
            // non-blank line.
            for (String l : Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1)) {
                if (!l.trim().isEmpty()) {
                    linhas.add(l);
                }
            }
            if (linhas.isEmpty()) {
                throw new ExceptionService("O arquivo " + file.getName() + " está vazio.");
            }
            return linhas;
        } catch (IOException e) {
            throw new ExceptionService("Erro ao ler o arquivo " + file.getAbsolutePath() + ": " + e.getMessage(), e);
        }
    }

    /**
     * The file's sequential number when the remittance holds none: its place among the company's
     * collection remittances to the bank registered on its day.
     */
    private static Long numeroDoDia(Session s, RemessaCnabCobranca remessa) {
        // Counts the company's remittances to the same bank from midnight of the registration day
        // (or today) to the next midnight, up to this remittance's identifier. The third one of
        // the day gets 3. The max with 1 covers a count of 0.
        Calendar dia = Calendar.getInstance();
        dia.setTime(remessa.getDataCadastro() != null ? remessa.getDataCadastro() : new Date());
        dia.set(Calendar.HOUR_OF_DAY, 0);
        dia.set(Calendar.MINUTE, 0);
        dia.set(Calendar.SECOND, 0);
        dia.set(Calendar.MILLISECOND, 0);
        Date inicio = dia.getTime();
        dia.add(Calendar.DAY_OF_MONTH, 1);
        Long n = (Long) s.createQuery("select count(r) from RemessaCnabCobranca r where r.empresa = :empresa"
                + " and r.instituicaoValores = :banco and r.dataCadastro >= :inicio and r.dataCadastro < :fim and r.identificador <= :id")
                .setParameter("empresa", remessa.getEmpresa()).setParameter("banco", remessa.getInstituicaoValores())
                .setParameter("inicio", inicio).setParameter("fim", dia.getTime()).setParameter("id", remessa.getIdentificador()).uniqueResult();
        return Math.max(1L, n);
    }

    /**
     * Only the last two digits go into the file name: 7 gives "07" and 123 gives "23". With no
     * sequence number the identifier is used, and then 1.
     */
    private static String sequencia(Long nsa, Long id) {
        long n = nsa != null ? nsa : (id != null ? id : 1);
        return String.format("%02d", n % 100);
    }

    private static String nome(Empresa empresa) {
        return empresa != null && empresa.getPessoa() != null ? empresa.getPessoa().getNome() : null;
    }

    /**
     * Only digits are kept. A person with no CNPJ gives "", which takes inscription type 2 and is
     * written as zeros.
     */
    private static String cnpj(Pessoa p) {
        String c = p != null && p.getComplemento() != null ? p.getComplemento().getCnpj() : null;
        return c == null ? "" : c.replaceAll("\\D", "");
    }

    /**
     * The billing address is preferred over the main address.
     */
    private static Endereco endereco(Pessoa p) {
        if (p == null) {
            return null;
        }
        return p.getEnderecoCobranca() != null ? p.getEnderecoCobranca() : p.getEndereco();
    }

    /**
     * The bank's number for the slip is preferred over the slip's own number. No slip gives null,
     * which num writes as zeros and alfa as blanks.
     */
    private static String nossoNumero(BoletoTitulo b) {
        if (b == null) {
            return null;
        }
        return b.getNumeroTituloInst() != null ? b.getNumeroTituloInst() : (b.getNrTitulo() != null ? b.getNrTitulo().toString() : null);
    }

    /**
     * With tipoNumero 1 and a slip that has a number, the document number is the slip's number; in
     * every other case it is the title's identifier.
     */
    private static String numeroDocumento(Titulo t, BoletoTitulo b, Short tipoNumero) {
        if (tipoNumero != null && tipoNumero == NUMERO_BOLETO && b != null && b.getNrTitulo() != null) {
            return b.getNrTitulo().toString();
        }
        return String.valueOf(t.getIdentificador());
    }

    private static Date vencimento(Titulo t, BoletoTitulo b) {
        return b != null && b.getDataVencimento() != null ? b.getDataVencimento() : t.getDataVencimento();
    }

    /**
     * The amount charged is the slip's value, then the bordero's charged value, then the title's
     * balance.
     */
    private static double valor(Titulo t, ItemRemessaCnabCobranca item) {
        if (item.getBoleto() != null && item.getBoleto().getValorBoleto() != null) {
            return item.getBoleto().getValorBoleto();
        }
        if (item.getItemBordero().getValorCobrado() != null) {
            return item.getItemBordero().getValorCobrado();
        }
        return valorSaldo(t);
    }

    private static double valorPagamento(ItemRemessaCnabPagamento i) {
        if (i.getItemBordero().getValorPago() != null && i.getItemBordero().getValorPago() > 0) {
            return i.getItemBordero().getValorPago();
        }
        return valorSaldo(i.getItemBordero().getTitulo());
    }

    private static double valorSaldo(Titulo t) {
        if (t.getValorSaldo() != null) {
            return t.getValorSaldo();
        }
        return t.getValor() != null ? t.getValor() : 0.0;
    }

    /**
     * Returns the first account found. With no result it returns null, and conta then leaves the
     * account fields empty.
     */
    private static ContaValores contaBordero(Session s, Long idItemBordero) {
        List l = s.createQuery("select c.contaValor from ItemBorderoPagamento i join i.borderoPagamento b join b.carteiraCobranca c where i.identificador = :id")
                .setParameter("id", idItemBordero).list();
        return l.isEmpty() ? null : (ContaValores) l.get(0);
    }

    /**
     * Fills the account number, agency, their check digits and the bank from one query. A given
     * institution overrides the bank number and name, and a bank still missing becomes "000".
     */
    private static Conta conta(Session s, ContaValores c, InstituicaoValores inst) {
        Conta conta = new Conta();
        if (c != null) {
            Object[] o = (Object[]) s.createQuery("select c.nrConta, c.dvConta, a.nrAgencia, a.dvAgencia, i.nrBanco, i.nomeBanco"
                    + " from ContaValores c left join c.agenciaValor a left join a.instituicaoValor i where c.identificador = :id")
                    .setParameter("id", c.getIdentificador()).uniqueResult();
            conta.conta = (String) o[0];
            conta.dvConta = (String) o[1];
            conta.agencia = (String) o[2];
            conta.dvAgencia = (String) o[3];
            conta.banco = (String) o[4];
            conta.nomeBanco = (String) o[5];
        }
        if (inst != null) {
            conta.banco = inst.getNrBanco();
            conta.nomeBanco = inst.getNomeBanco();
        }
        if (conta.banco == null) {
            conta.banco = "000";
        }
        return conta;
    }

    /**
     * The company's bank account named in the headers.
     */
    private static class Conta {

        /**
         * Every field is a string that may be null when unresolved; LinhaCnab writes a null as
         * zeros or blanks.
         */
        String banco;
        String nomeBanco;
        String agencia;
        String dvAgencia;
        String conta;
        String dvConta;
    }

    /**
     * The payment receipts of the payroll from the bank's return file "file" in the CNAB 240
     * layout (segment A of the detail registers: payee, our number, payment date, value paid and
     * occurrences); null when the file holds no segment A, so the bank/layout has no receipt.
     */
    public JasperPrint imprimirComprovantePgtoFolha(CoreRequestContext request) throws ExceptionService {
        // All lines are read, blank ones included. Only lines of at least 240 characters with '3'
        // at position 8 and 'A' at 14 are used.
        File file = (File) request.getAttribute("file");
        List<String> linhas;
        try {
            linhas = Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1);
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao ler o arquivo " + file.getName() + ": " + ex.getMessage(), ex);
        }
        List<Map<String, ?>> comprovantes = new ArrayList<>();
        for (String l : linhas) {
            if (l.length() < POSICOES_240 || l.charAt(7) != '3' || l.charAt(13) != 'A') {
                continue;
            }
            Map<String, Object> c = new HashMap<>();
            // These are 0-based substrings: 73 to 93 are layout positions 74 to 93, the
            // identifier; 43 to 73 are 44 to 73, the name.
            c.put("NR_REGISTRO", l.substring(73, 93).trim());
            c.put("COLABORADOR", l.substring(43, 73).trim());
            // The date at 155 to 162 is used when it is 8 digits and not all zeros; otherwise the
            // date at 94 to 101 is used.
            String data = l.substring(154, 162).trim().matches("\\d{8}") && !l.substring(154, 162).equals("00000000")
                    ? l.substring(154, 162) : l.substring(93, 101);
            // The "CENTRO_CUSTO" field receives the date turned from ddMMyyyy into dd/MM/yyyy,
            // followed by the occurrences at 231 to 240.
            c.put("CENTRO_CUSTO", data.substring(0, 2) + "/" + data.substring(2, 4) + "/" + data.substring(4, 8)
                    + " " + l.substring(230, 240).trim());
            // The value at 163 to 177 is used when it is all digits and above zero; otherwise the
            // value at 120 to 134. For example, "000000000012345" gives 123.45.
            String valor = l.substring(162, 177).trim().matches("\\d+") && Long.parseLong(l.substring(162, 177)) > 0
                    ? l.substring(162, 177) : l.substring(119, 134);
            c.put("VALOR1", Long.parseLong(valor.trim()) / 100.0);
            comprovantes.add(c);
        }
        // Null tells the caller the file holds no segment A.
        if (comprovantes.isEmpty()) {
            return null;
        }
        HashMap params = new HashMap();
        if (request.getAttribute("parametros") != null) {
            params.putAll((Map) request.getAttribute("parametros"));
        }
        // A missing company name becomes "".
        params.put("NOME_EMPRESA", String.valueOf(params.getOrDefault("NOME_EMPRESA", "")));
        params.put("TITULO", "Comprovantes de pagamento da folha - " + request.getAttribute("banco") + " " + request.getAttribute("layout"));
        params.put("COLUNA1", "Valor pago");
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(RELATORIO)) {
            return JasperFillManager.fillReport(JasperCompileManager.compileReport(in), params, new JRMapCollectionDataSource(comprovantes));
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao gerar os comprovantes: " + ex.getMessage(), ex);
        }
    }
}
