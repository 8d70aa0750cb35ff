/*
 * Builds bank reconciliation days from an OFX statement file and saves or deletes reconciliations.
 * conciliarExtrato reads and decodes the whole file, lerExtrato cuts it into transaction blocks
 * with the tag helper pulling each field, and the entries are grouped by calendar day in date
 * order. Only after all entries are grouped does each day get three steps in order: the account's
 * movements compensated that day, the optional automatic matching, and the statement and movement
 * totals built on the previous day's compensated balance. saveOrUpdate and delete hand a
 * reconciliation to the generic DAO.
 */
package com.touchcomp.basementorservice.service.impl.conciliacaobancaria;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.remessacobranca.EnumConstCnabCodificacaoArquivo;
import com.touchcomp.basementor.model.vo.ConciliacaoBancaria;
import com.touchcomp.basementor.model.vo.ConciliacaoBancariaDia;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.ItemConciliacaoExtrato;
import com.touchcomp.basementor.model.vo.ItemConciliacaoMovimento;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import contatocore.util.ContatoFormatUtil;

import mentor.utilities.agenciavalor.AgenciaValorUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.springframework.stereotype.Service;

/**
 * Bank reconciliation: the entries of a bank statement file (OFX) against the bank movements of
 * the account, day by day.
 */
@Service
public class ServiceConciliacaoBancariaImpl {

    /**
     * Each match is one transaction block, with group 1 as its content. The match is non-greedy,
     * so it stops at the first closing tag. DOTALL lets a block span lines, and letter case is
     * ignored.
     */
    private static final Pattern TRANSACAO = Pattern.compile("<STMTTRN>(.*?)</STMTTRN>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
    /**
     * Side codes stored in debCred. They are compared with both the statement entries and the bank
     * movements.
     */
    private static final short DEBITO = 0;
    private static final short CREDITO = 1;

    /**
     * One reconciliation day for each day of the statement (of the period only, when filtrar is
     * SIM): its statement entries, the account's movements compensated that day and the totals;
     * with conciliar SIM, a statement entry and a movement of the same side and value are marked
     * reconciled with each other.
     */
    public List<ConciliacaoBancariaDia> conciliarExtrato(File arquivo, EnumConstantsMentorSimNao conciliar, Date dataInicial, Date dataFinal,
            ContaValores conta, EnumConstantsMentorSimNao filtrar, EnumConstCnabCodificacaoArquivo codificacao) throws ExceptionService {
        String texto;
        try {
            // The codificacao enum id is used as the charset name; without one the bytes are
            // decoded as ISO-8859-1. The whole file is read into memory at once, and a read
            // failure becomes an ExceptionService carrying the cause.
            Charset charset = Charset.forName(codificacao != null ? codificacao.getEnumId() : "ISO-8859-1");
            texto = new String(Files.readAllBytes(arquivo.toPath()), charset);
        } catch (IOException e) {
            throw new ExceptionService("Erro ao ler o arquivo do extrato: " + e.getMessage(), e);
        }
        // A TreeMap keyed by date returns the days in ascending order. Because lerExtrato parses
        // only yyyyMMdd, every entry of one calendar day has the same midnight key and lands in
        // the same day.
        Map<Date, ConciliacaoBancariaDia> dias = new TreeMap<>();
        for (ItemConciliacaoExtrato item : lerExtrato(texto)) {
            Date dia = item.getDataMovimento();
            // The bounds are cut to midnight, so both ends are inclusive: with dataFinal at 15:00
            // on a day, entries of that day stay and those of the next day are skipped. A null
            // bound leaves that side open, and with filtrar not SIM nothing is skipped.
            if (filtrar == EnumConstantsMentorSimNao.SIM && (dataInicial != null && dia.before(ToolDate.dataSemHora(dataInicial))
                    || dataFinal != null && dia.after(ToolDate.dataSemHora(dataFinal)))) {
                continue;
            }
            // A day is created on its first entry, so days without statement entries never appear,
            // even when the account has movements on them.
            ConciliacaoBancariaDia d = dias.computeIfAbsent(dia, k -> novoDia(k, conta));
            item.setConciliacaoBancariaDia(d);
            d.getItemConciliacaoExtrato().add(item);
        }
        // Movements must be loaded before matching, which pairs entries against them. Totals come
        // last but read only values and sides, not the reconciled flags.
        for (ConciliacaoBancariaDia d : dias.values()) {
            carregarMovimentos(d, conta);
            if (conciliar == EnumConstantsMentorSimNao.SIM) {
                conciliarAutomatico(d);
            }
            calcularTotais(d, conta);
        }
        return new ArrayList<>(dias.values());
    }

    /**
     * The transactions of an OFX statement: date (DTPOSTED), signed value (TRNAMT) and memo.
     */
    public static List<ItemConciliacaoExtrato> lerExtrato(String ofx) throws ExceptionService {
        List<ItemConciliacaoExtrato> itens = new ArrayList<>();
        Matcher m = TRANSACAO.matcher(ofx);
        // A block missing DTPOSTED or TRNAMT is skipped silently instead of failing the read.
        while (m.find()) {
            String bloco = m.group(1);
            String data = tag(bloco, "DTPOSTED");
            String valor = tag(bloco, "TRNAMT");
            if (data == null || valor == null) {
                continue;
            }
            double v;
            Date dia;
            try {
                // A decimal comma is accepted by turning it into a point, so -150,75 parses as
                // -150.75.
                v = Double.parseDouble(valor.replace(',', '.'));
                // Only the first eight characters are read as yyyyMMdd, so any time or zone that
                // follows is dropped and the date falls at midnight. A shorter value raises
                // StringIndexOutOfBoundsException, which is caught below.
                dia = new SimpleDateFormat("yyyyMMdd").parse(data.substring(0, 8));
            } catch (NumberFormatException | ParseException | StringIndexOutOfBoundsException e) {
                // One bad block aborts the whole read, with the trimmed block text in the message.
                throw new ExceptionService("Transação inválida no extrato: " + bloco.trim());
            }
            ItemConciliacaoExtrato item = new ItemConciliacaoExtrato();
            item.setDataMovimento(dia);
            // The sign picks the side and the value is kept positive: -150.75 becomes a debit of
            // 150.75, while zero or a positive value counts as a credit.
            item.setDebCred(v < 0 ? DEBITO : CREDITO);
            item.setValor(ContatoFormatUtil.arrredondarNumero(Math.abs(v), 2));
            String memo = tag(bloco, "MEMO");
            // MEMO is preferred and NAME is the fallback; the description is null when neither tag
            // exists.
            item.setDescricao(memo != null ? memo : tag(bloco, "NAME"));
            item.setConciliado((short) 0);
            itens.add(item);
        }
        return itens;
    }

    /**
     * Finds the first opening tag of that name in the block, ignoring letter case, and returns the
     * text up to the next '<' or line break, trimmed. This reads both the SGML style without a
     * closing tag and the XML style where a closing tag follows the value. A missing tag gives
     * null and an empty one gives an empty string.
     */
    private static String tag(String bloco, String nome) {
        Matcher m = Pattern.compile("<" + nome + ">([^<\\r\\n]*)", Pattern.CASE_INSENSITIVE).matcher(bloco);
        return m.find() ? m.group(1).trim() : null;
    }

    /**
     * The two lists start empty so that the grouping loop and carregarMovimentos can add to them.
     */
    private ConciliacaoBancariaDia novoDia(Date dia, ContaValores conta) {
        ConciliacaoBancariaDia d = new ConciliacaoBancariaDia();
        d.setDataMovimento(dia);
        d.setContaValores(conta);
        d.setItemConciliacaoExtrato(new ArrayList<>());
        d.setItemConciliacaoMovimento(new ArrayList<>());
        return d;
    }

    private void carregarMovimentos(ConciliacaoBancariaDia d, ContaValores conta) {
        // Movements match on exact equality of dataCompensacao with the day's midnight date.
        // Ordering by identificador sets which movement conciliarAutomatico tries first.
        List<MovimentoBancario> movimentos = CoreBdUtil.getInstance().getSession()
                .createQuery("from MovimentoBancario m where m.contaValor = :conta and m.dataCompensacao = :dia order by m.identificador", MovimentoBancario.class)
                .setParameter("conta", conta)
                .setParameter("dia", d.getDataMovimento())
                .list();
        for (MovimentoBancario m : movimentos) {
            ItemConciliacaoMovimento item = new ItemConciliacaoMovimento();
            item.setConciliacaoBancariaDia(d);
            item.setMovimentoBancario(m);
            item.setDataMovimento(d.getDataMovimento());
            item.setConciliado((short) 0);
            d.getItemConciliacaoMovimento().add(item);
        }
    }

    /**
     * Pairs entries first-fit: each statement entry, in file order, takes the first unreconciled
     * movement with the same debCred and a value within 0.005, and the break stops it there. So
     * each entry and each movement is paired at most once. With two credit entries of 100 and one
     * credit movement of 100, only the first entry is marked. A movement with a null debCred or
     * value is never paired.
     */
    private void conciliarAutomatico(ConciliacaoBancariaDia d) {
        for (ItemConciliacaoExtrato e : d.getItemConciliacaoExtrato()) {
            for (ItemConciliacaoMovimento i : d.getItemConciliacaoMovimento()) {
                MovimentoBancario m = i.getMovimentoBancario();
                if (i.getConciliado() == 0 && m.getDebCred() != null && m.getDebCred().equals(e.getDebCred())
                        && m.getValor() != null && Math.abs(m.getValor() - e.getValor()) < 0.005) {
                    e.setConciliado((short) 1);
                    i.setConciliado((short) 1);
                    break;
                }
            }
        }
    }

    private void calcularTotais(ConciliacaoBancariaDia d, ContaValores conta) {
        double credExtrato = 0.0;
        double debExtrato = 0.0;
        // Statement entries with side CREDITO add to credits, and every other side adds to debits.
        for (ItemConciliacaoExtrato e : d.getItemConciliacaoExtrato()) {
            if (e.getDebCred() == CREDITO) {
                credExtrato += e.getValor();
            } else {
                debExtrato += e.getValor();
            }
        }
        double credMov = 0.0;
        double debMov = 0.0;
        for (ItemConciliacaoMovimento i : d.getItemConciliacaoMovimento()) {
            // A movement with a null value adds 0, and one whose debCred is null or not 1 counts
            // as a debit.
            double v = i.getMovimentoBancario().getValor() != null ? i.getMovimentoBancario().getValor() : 0.0;
            if (Short.valueOf(CREDITO).equals(i.getMovimentoBancario().getDebCred())) {
                credMov += v;
            } else {
                debMov += v;
            }
        }
        // The opening balance is the account's compensated balance on the previous day, as
        // AgenciaValorUtilities.findSaldoContaCompensacao gives it. With no account, or a null
        // value, it is 0.
        Calendar c = Calendar.getInstance();
        c.setTime(d.getDataMovimento());
        c.add(Calendar.DAY_OF_MONTH, -1);
        Double anterior = conta != null ? AgenciaValorUtilities.findSaldoContaCompensacao(c.getTime(), conta).getValor() : 0.0;
        double saldoAnterior = anterior != null ? anterior : 0.0;
        // Both sides start from the same opening balance, and the sums are rounded only here. For
        // example, an opening balance of 1000 with credits of 300 and debits of 120 gives a
        // current balance of 1180.
        d.setValorCreditosExtrato(arredondar(credExtrato));
        d.setValorDebitosExtrato(arredondar(debExtrato));
        d.setValorSaldoAnteriorExtrato(arredondar(saldoAnterior));
        d.setValorSaldoAtualExtrato(arredondar(saldoAnterior + credExtrato - debExtrato));
        d.setValorCreditosMov(arredondar(credMov));
        d.setValorDebitosMov(arredondar(debMov));
        d.setValorSaldoAnteriorMov(arredondar(saldoAnterior));
        d.setValorSaldoAtualMov(arredondar(saldoAnterior + credMov - debMov));
    }

    private static double arredondar(double v) {
        return ContatoFormatUtil.arrredondarNumero(v, 2);
    }

    public ConciliacaoBancaria saveOrUpdate(ConciliacaoBancaria vo) throws ExceptionService {
        try {
            // Any failure, checked or not, is rethrown as ExceptionService with its message and
            // cause.
            return (ConciliacaoBancaria) CoreBaseDAO.GENERIC_DAO.saveOrUpdate(vo);
        } catch (Exception e) {
            throw new ExceptionService(e.getMessage(), e);
        }
    }

    public void delete(ConciliacaoBancaria vo) throws ExceptionService {
        try {
            // Failures are wrapped the same way as in saveOrUpdate.
            CoreBaseDAO.GENERIC_DAO.delete(vo);
        } catch (Exception e) {
            throw new ExceptionService(e.getMessage(), e);
        }
    }
}
