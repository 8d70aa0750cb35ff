/*
 * Turns the card payments of a company's NFC-e cash registers on one date into receivable titles,
 * and looks up that date's assessment and cash registers. gerarMovimentacoesCartaoCredito reads
 * the company, date, financial options and type filters from the request and loads the matching
 * payments. For each payment it finds the flag setup through getTipoBandeira and nets out the card
 * rate. It gets the due date from getVencimento and adds the amount into a title keyed by flag and
 * due date, which novoTitulo creates on first use.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.NFCePagamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.TipoBandeiraTEF;
import com.touchcomp.basementor.model.vo.TipoBandeiraTEFEmpresa;
import com.touchcomp.basementor.model.vo.Titulo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The daily assessment of the card titles of the NFC-e cash registers.
 */
public class ServiceApuracaoTitulosCartaoDebCred extends Service {

    /**
     * The assessment of the company "empresa" on the date "dataApuracao", or null.
     */
    public Object findApuracaoPorDataAndEmpresa(CoreRequestContext r) {
        // The query has no order, so if several assessments match, the database decides which one
        // comes back.
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from ApuracaoTitulosCartaoDebCred a where a.dataApuracao = :data and a.empresa = :empresa")
                .setParameter("data", r.getAttribute("dataApuracao"))
                .setParameter("empresa", r.getAttribute("empresa"))
                .setMaxResults(1)
                .list();
        // No match gives null rather than an empty list.
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * The cash registers of the company "empresa" opened on the date "dataApuracao".
     */
    public List findControleCaixaPorDataAndEmpresa(CoreRequestContext r) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from NFCeControleCaixa c where c.dataAbertura = :data and c.empresa = :empresa order by c.identificador")
                .setParameter("data", r.getAttribute("dataApuracao"))
                .setParameter("empresa", r.getAttribute("empresa"))
                .list();
    }

    /**
     * The receivable titles of the card payments of the NFC-e of the cash registers of "empresa"
     * opened on "dataApuracao": one title a card flag (the card operator of the payment type's
     * flag) and due date, the sum of its payments, less the card rate when the flag deducts it,
     * due "dias deslocamento" after the date (or on the flag's fixed day). The filters select the
     * payment types by their NF-e codes: 03 credit, 04 debit, 10 food, 11 meal, 13 fuel.
     */
    public List<Titulo> gerarMovimentacoesCartaoCredito(CoreRequestContext r) throws ExceptionService {
        Empresa empresa = (Empresa) r.getAttribute("empresa");
        Date data = (Date) r.getAttribute("dataApuracao");
        OpcoesFinanceiras opcoes = (OpcoesFinanceiras) r.getAttribute("opcoesFinanceiras");
        List<String> codigos = new ArrayList<>();
        // The two arrays pair by index, so a filter enables the code at the same position; e.g.
        // "filtrarDebito" set to 1 adds "04". Only the Short value 1 enables a code.
        String[] filtros = {"filtrarCredito", "filtrarDebito", "filtrarAlimentacao", "filtrarRefeicao", "filtrarCombustivel"};
        String[] tipos = {"03", "04", "10", "11", "13"};
        for (int i = 0; i < filtros.length; i++) {
            Short f = (Short) r.getAttribute(filtros[i]);
            if (f != null && f == 1) {
                codigos.add(tipos[i]);
            }
        }
        // With no type selected, the method returns an empty list without querying the database.
        if (codigos.isEmpty()) {
            return new ArrayList<>();
        }
        // Only payments with status 1 count, taken in identifier order; since the map keeps
        // insertion order, titles come out in the order of their first payment.
        List<NFCePagamento> pagamentos = CoreBdUtil.getInstance().getSession()
                .createQuery("select p from NFCeControleCaixa c join c.nfce n join n.pagamentos p"
                        + " where c.dataAbertura = :data and c.empresa = :empresa and p.status = 1"
                        + " and p.tipoPagamentoNFe.codigo in (:codigos) order by p.identificador")
                .setParameter("data", data)
                .setParameter("empresa", empresa)
                .setParameterList("codigos", codigos)
                .list();
        Map<String, Titulo> titulos = new LinkedHashMap<>();
        for (NFCePagamento p : pagamentos) {
            TipoBandeiraTEF tipo = getTipoBandeira(p, empresa);
            // One payment without a matching flag or operator aborts the whole run, so no titles
            // are returned.
            if (tipo == null || tipo.getPessoa() == null) {
                throw new ExceptionService("Informe a operadora da bandeira " + p.getBandeiraTEF() + " no tipo de pagamento "
                        + p.getTipoPagamentoNFe() + ".");
            }
            // A null net value adds nothing to the title.
            double valor = p.getValorLiquido() != null ? p.getValorLiquido() : 0.0;
            // The rate is a percent of the net value; e.g. 200.00 at rate 2.5 leaves 200 - 200 *
            // 2.5 / 100 = 195.00.
            if (tipo.getDeducaoTaxa() != null && tipo.getDeducaoTaxa() == 1 && tipo.getTaxaCartao() != null) {
                valor = valor - valor * tipo.getTaxaCartao() / 100;
            }
            Date vencimento = getVencimento(data, tipo);
            // Payments of the same flag with the same due date share a title; the key uses the due
            // date's milliseconds, including the time of day carried from the assessment date.
            String chave = tipo.getIdentificador() + "-" + vencimento.getTime();
            Titulo t = titulos.get(chave);
            if (t == null) {
                t = novoTitulo(tipo, empresa, data, vencimento, p, opcoes);
                titulos.put(chave, t);
            }
            // The running sum is rounded to cents after each payment; e.g. 195.00 + 48.754 gives
            // 243.754, stored as 243.75.
            t.setValor(Math.round((t.getValor() + valor) * 100) / 100.0);
            t.setValorSaldo(t.getValor());
        }
        return new ArrayList<>(titulos.values());
    }

    // The flag of the payment's type with the payment's card flag, for the company (or for all).
    private TipoBandeiraTEF getTipoBandeira(NFCePagamento p, Empresa empresa) {
        // A payment type with no flag list yields null, which the caller turns into an error.
        if (p.getTipoPagamentoNFe().getTipoBandeiraTEF() == null) {
            return null;
        }
        for (TipoBandeiraTEF t : p.getTipoPagamentoNFe().getTipoBandeiraTEF()) {
            // A payment with no card flag matches the first candidate flag; a payment with a
            // different flag skips the candidate.
            if (p.getBandeiraTEF() != null && !p.getBandeiraTEF().equals(t.getBandeiraTEF())) {
                continue;
            }
            // A flag with no companies applies to every company, and the first candidate in list
            // order wins; empresa must be non-null here.
            if (t.getEmpresas() == null || t.getEmpresas().isEmpty()) {
                return t;
            }
            for (TipoBandeiraTEFEmpresa e : t.getEmpresas()) {
                if (empresa.equals(e.getEmpresa())) {
                    return t;
                }
            }
        }
        return null;
    }

    private Date getVencimento(Date data, TipoBandeiraTEF tipo) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        if (tipo.getDataFixa() != null && tipo.getDataFixa() == 1 && tipo.getDiaFixo() != null) {
            // On or after the fixed day the due date moves to the next month; e.g. day 20 with
            // fixed day 10 gives the 10th of next month, and 31 January with fixed day 31 gives
            // the last day of February.
            if (c.get(Calendar.DAY_OF_MONTH) >= tipo.getDiaFixo()) {
                c.add(Calendar.MONTH, 1);
            }
            c.set(Calendar.DAY_OF_MONTH, Math.min(tipo.getDiaFixo(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            // A null offset leaves the due date on the assessment date.
            c.add(Calendar.DAY_OF_MONTH, tipo.getDiasDeslocamento() != null ? tipo.getDiasDeslocamento() : 0);
        }
        // The Sunday check runs after this one, so a Saturday with both flags set ends on Monday;
        // with only the Saturday flag set it ends on Sunday.
        if (tipo.getExcluiSabado() != null && tipo.getExcluiSabado() == 1 && c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        if (tipo.getExcluiDomingo() != null && tipo.getExcluiDomingo() == 1 && c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return c.getTime();
    }

    /**
     * The value starts at 0 so the caller can add each payment. The meioPagamento comes from the
     * first payment of the group and the person from the flag's operator.
     */
    private Titulo novoTitulo(TipoBandeiraTEF tipo, Empresa empresa, Date data, Date vencimento, NFCePagamento p, OpcoesFinanceiras opcoes) {
        Titulo t = new Titulo();
        t.setPagRec((short) 1);
        t.setProvisao((short) 1);
        t.setPessoa(tipo.getPessoa());
        t.setEmpresa(empresa);
        t.setPlanoConta(tipo.getPlanoConta());
        t.setMeioPagamento(p.getMeioPagamento());
        // Without financial options the document type, collection wallet and classification stay
        // unset.
        if (opcoes != null) {
            t.setTipoDoc(opcoes.getTipoDocFinanceiro());
            t.setCarteiraCobranca(opcoes.getCarteiraCobranca());
            t.setClassificacaoPessoa(opcoes.getClassificacaoClientes());
        }
        t.setDataCadastro(new Date());
        t.setDataEmissao(data);
        t.setDataEntradaSaida(data);
        t.setDataCompetencia(data);
        t.setDataVencimento(vencimento);
        t.setDataVencimentoBase(vencimento);
        t.setNumParcTituloEstnota((short) 1);
        t.setNumeroParcelas((short) 1);
        t.setValor(0.0);
        t.setObservacao("Apuração de cartões " + tipo.getBandeiraTEF() + " de " + new SimpleDateFormat("dd/MM/yyyy").format(data));
        return t;
    }
}
