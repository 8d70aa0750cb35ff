/*
 * Builds, with JDOM, the XML of NF-e events and of invoice cancellations in the NF-e namespace,
 * and an NFS-e document without namespace for an RPS. It also computes the digit strings of access
 * keys. The toXML methods return an Element or a pretty-printed string. The recordToFile methods
 * pass that string to gravar, which turns a null result into ExceptionFileManipulation and writes
 * the text as UTF-8. getChaveAcesso and getChaveAcessoAuxFS join fixed-width fields and append
 * digitoModulo11, while getCodAcesso draws a random numeric code from the shared SecureRandom.
 */
package mentorcore.utilities.impl.nfe;

import com.touchcomp.basementor.model.vo.CancelamentoNFe;
import com.touchcomp.basementor.model.vo.EventoNFe;
import com.touchcomp.basementor.model.vo.EvtNFeCancelamento;
import com.touchcomp.basementor.model.vo.EvtNFeCartaCorrecao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ValoresNfPropria;
import com.touchcomp.basementor.model.vo.VersaoNFe;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Date;

import mentorcore.exceptions.ExceptionFileManipulation;

import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * The XML of the NF-e documents that the program keeps: events and cancellations.
 */
public class UtilityNFe {

    /**
     * One generator shared by every call of getCodAcesso, so it is seeded once rather than per
     * code.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Every NF-e event and cancellation element is created in this namespace; the NFS-e elements
     * are not, and they come out unqualified.
     */
    private static final Namespace NS = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");

    /**
     * The event in the NF-e event layout (version 1.00).
     */
    public Element toXMLEventoNFe(EventoNFe evento) {
        String tipo;
        String descricao;
        String chave;
        Long seq;
        Date data;
        // The detail element is filled inside the type branch and attached to infEvento only at
        // the end, after the common fields.
        Element detalhe = new Element("detEvento", NS).setAttribute("versao", "1.00");
        if (evento instanceof EvtNFeCancelamento) {
            EvtNFeCancelamento c = (EvtNFeCancelamento) evento;
            // The tpEvento code that goes with the Cancelamento description; it is used in the Id
            // attribute and again in tpEvento.
            tipo = "110111";
            descricao = "Cancelamento";
            chave = c.getChave();
            seq = c.getNumSeqEvento();
            data = c.getDataEvento();
            detalhe.addContent(new Element("descEvento", NS).setText(descricao));
            detalhe.addContent(new Element("xJust", NS).setText(nvl(c.getJustificativaEvento())));
        } else if (evento instanceof EvtNFeCartaCorrecao) {
            EvtNFeCartaCorrecao c = (EvtNFeCartaCorrecao) evento;
            // The tpEvento code that goes with the Carta de Correcao description; the correction
            // text is read from the event's justification field.
            tipo = "110110";
            descricao = "Carta de Correcao";
            chave = c.getChave();
            seq = c.getNumSeqEvento();
            data = c.getDataEvento();
            detalhe.addContent(new Element("descEvento", NS).setText(descricao));
            detalhe.addContent(new Element("xCorrecao", NS).setText(nvl(c.getJustificativaEvento())));
            if (c.getCondicaoUso() != null) {
                detalhe.addContent(new Element("xCondUso", NS).setText(nvl(c.getCondicaoUso().getConteudo())));
            }
        } else {
            // Event subclasses other than these two give null, which toXMLStringEventoNFe passes
            // on and gravar rejects with ExceptionFileManipulation.
            return null;
        }
        chave = nvl(chave);
        // A missing sequence number counts as the first event, 1.
        long nSeq = seq != null ? seq : 1L;
        Element inf = new Element("infEvento", NS);
        // The Id is ID, the event type, the key and the sequence number padded to two digits, so
        // type 110111 with sequence 1 gives ID110111, then the key, then 01.
        inf.setAttribute("Id", "ID" + tipo + chave + String.format("%02d", nSeq));
        // cOrgao and CNPJ are cut from the key itself, from characters 0 to 2 and 6 to 20. A key
        // shorter than 20 characters leaves both elements out instead of throwing from substring.
        if (chave.length() >= 20) {
            inf.addContent(new Element("cOrgao", NS).setText(chave.substring(0, 2)));
            inf.addContent(new Element("CNPJ", NS).setText(chave.substring(6, 20)));
        }
        inf.addContent(new Element("chNFe", NS).setText(chave));
        // The date carries its UTC offset through the XXX pattern; a missing date gives an empty
        // dhEvento.
        inf.addContent(new Element("dhEvento", NS).setText(data != null ? ToolDate.dateToStr(data, "yyyy-MM-dd'T'HH:mm:ssXXX") : ""));
        inf.addContent(new Element("tpEvento", NS).setText(tipo));
        inf.addContent(new Element("nSeqEvento", NS).setText(String.valueOf(nSeq)));
        inf.addContent(new Element("verEvento", NS).setText("1.00"));
        inf.addContent(detalhe);
        return new Element("evento", NS).setAttribute("versao", "1.00").addContent(inf);
    }

    /**
     * Pretty-prints the event built by toXMLEventoNFe; an unsupported event type gives null.
     */
    public String toXMLStringEventoNFe(EventoNFe evento) {
        Element xml = toXMLEventoNFe(evento);
        return xml == null ? null : new XMLOutputter(Format.getPrettyFormat()).outputString(xml);
    }

    /**
     * The cancellation of the invoice in the former cancellation layout (version 2.00), from its
     * cancellation record; null when it has none.
     */
    public String toXMLStringCanc(NotaFiscalPropria nf) {
        CancelamentoNFe canc = nf.getCancelamentoNFe();
        if (canc == null) {
            return null;
        }
        String chave = nvl(nf.getChaveNFE());
        // The Id here is ID followed directly by the access key, with no event type or sequence
        // number.
        Element inf = new Element("infCanc", NS).setAttribute("Id", "ID" + chave);
        inf.addContent(new Element("xServ", NS).setText("CANCELAR"));
        inf.addContent(new Element("chNFe", NS).setText(chave));
        inf.addContent(new Element("nProt", NS).setText(nvl(canc.getNrProtocoloCancelamento())));
        inf.addContent(new Element("xJust", NS).setText(nvl(canc.getMotivoCancelamento())));
        Element xml = new Element("cancNFe", NS).setAttribute("versao", "2.00").addContent(inf);
        return new XMLOutputter(Format.getPrettyFormat()).outputString(xml);
    }

    /**
     * Writes the invoice's cancellation XML into the folder, named by its access key.
     */
    public File recordToFileCancelamento(NotaFiscalPropria nf, String diretorio) throws ExceptionFileManipulation {
        // A note without a cancellation record makes toXMLStringCanc return null, so gravar throws
        // before any file is created.
        return gravar(new File(diretorio, nvl(nf.getChaveNFE()) + "-canc-nfe.xml"), toXMLStringCanc(nf));
    }

    /**
     * Writes the event's XML into the folder, named by the event's id.
     */
    public File recordToFileEventoNFe(EventoNFe evento, String diretorio) throws ExceptionFileManipulation {
        return gravar(new File(diretorio, "evento-nfe-" + evento.getIdentificador() + ".xml"), toXMLStringEventoNFe(evento));
    }

    private static File gravar(File arquivo, String xml) throws ExceptionFileManipulation {
        // Shared null check for both record methods: an unsupported event or a missing
        // cancellation ends here with no file written.
        if (xml == null) {
            throw new ExceptionFileManipulation("Não há XML a gravar em " + arquivo.getName() + ".");
        }
        try {
            Files.write(arquivo.toPath(), xml.getBytes(StandardCharsets.UTF_8));
            return arquivo;
        } catch (IOException ex) {
            throw new ExceptionFileManipulation("Erro ao gravar o arquivo " + arquivo.getAbsolutePath(), ex);
        }
    }

    /**
     * The NFS-e of an RPS in the ABRASF layout (CompNfse), from what the program keeps of it: the
     * XML that the NFS-e reports read.
     */
    public String toXMLStringNFSe(Rps rps) {
        // Null values become empty element text through str and nvl, so every element below is
        // always present, even when it is empty.
        Element inf = new Element("InfNfse");
        inf.addContent(new Element("Numero").setText(str(rps.getNumeroNFse())));
        inf.addContent(new Element("CodigoVerificacao").setText(nvl(rps.getCodigoVerificacao())));
        // Unlike dhEvento, this emission date has no UTC offset.
        inf.addContent(new Element("DataEmissao").setText(rps.getDataEmissao() != null ? ToolDate.dateToStr(rps.getDataEmissao(), "yyyy-MM-dd'T'HH:mm:ss") : ""));
        Element idRps = new Element("IdentificacaoRps");
        idRps.addContent(new Element("Numero").setText(str(rps.getNumero())));
        idRps.addContent(new Element("Serie").setText(nvl(rps.getSerie())));
        inf.addContent(idRps);
        Element valores = new Element("Valores");
        // Numbers are written by toString, so a Double value of 10 comes out as 10.0.
        valores.addContent(new Element("ValorServicos").setText(str(rps.getValorServico())));
        valores.addContent(new Element("ValorDeducoes").setText(str(rps.getValorDeducoes())));
        valores.addContent(new Element("ValorIr").setText(str(rps.getValorIr())));
        valores.addContent(new Element("ValorIssRetido").setText(str(rps.getValorIssRetido())));
        valores.addContent(new Element("Aliquota").setText(str(rps.getAliquotaIss())));
        valores.addContent(new Element("DescontoIncondicionado").setText(str(rps.getValorDescontoIncondicionado())));
        valores.addContent(new Element("DescontoCondicionado").setText(str(rps.getValorDescontoCondicionado())));
        valores.addContent(new Element("ValorLiquidoNfse").setText(str(rps.getValorLiquidoNfse())));
        inf.addContent(valores);
        Element servico = new Element("Servico");
        servico.addContent(new Element("Discriminacao").setText(nvl(rps.getDiscriminacao())));
        // ItemListaServico is written only when the RPS has a service; the other way round,
        // Discriminacao is always written.
        if (rps.getServicoRPS() != null) {
            servico.addContent(new Element("ItemListaServico").setText(nvl(rps.getServicoRPS().getCodigoServicoMunicipio())));
        }
        inf.addContent(servico);
        if (rps.getEmpresa() != null) {
            inf.addContent(pessoaNFSe("PrestadorServico", rps.getEmpresa().getPessoa()));
        }
        // The taker is written only when both the unit and its taker are set; the provider needs
        // only the company.
        if (rps.getUnidadeTomPrestRPS() != null && rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS() != null) {
            inf.addContent(pessoaNFSe("TomadorServico", rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa()));
        }
        Element xml = new Element("CompNfse").addContent(new Element("Nfse").addContent(inf));
        return new XMLOutputter(Format.getPrettyFormat()).outputString(xml);
    }

    /**
     * Gives an empty element with only the tag when the person is null. CpfCnpj is read from the
     * person's complement and is left empty without one.
     */
    private static Element pessoaNFSe(String tag, Pessoa pessoa) {
        Element e = new Element(tag);
        if (pessoa != null) {
            e.addContent(new Element("CpfCnpj").setText(pessoa.getComplemento() != null ? nvl(pessoa.getComplemento().getCnpj()) : ""));
            e.addContent(new Element("RazaoSocial").setText(nvl(pessoa.getNome())));
        }
        return e;
    }

    private static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    /**
     * A new random numeric code (cNF) of the access key: 8 digits, 9 before layout 2.00.
     */
    public String getCodAcesso(VersaoNFe versao) {
        // Only a version code starting with 1. counts as the older layout; a null version or a
        // null code gets 8 digits.
        boolean antiga = versao != null && versao.getCodigo() != null && versao.getCodigo().startsWith("1.");
        int digitos = antiga ? 9 : 8;
        long max = antiga ? 999999999L : 99999999L;
        // nextDouble is below 1, so the product is below max and cod falls between 1 and max. For
        // example, 0.5 times 99999999 gives 49999999, plus 1, which is 50000000, padded to 8
        // digits.
        long cod = 1 + (long) (RANDOM.nextDouble() * max);
        return String.format("%0" + digitos + "d", Math.min(cod, max));
    }

    /**
     * The 36-digit auxiliary key of the DANFE printed in security-form contingency (FS-DA): the
     * recipient's state code, the emission type (5), the recipient's CNPJ/CPF, the invoice total in
     * cents, whether own ICMS (1) or not (2) and ST ICMS (1) or not (2) are charged, the day of
     * emission and a modulo 11 check digit.
     */
    public String getChaveAcessoAuxFS(NotaFiscalPropria nf) {
        Pessoa p = nf.getUnidadeFatCliente() != null ? nf.getUnidadeFatCliente().getPessoa() : null;
        // A missing client, address, city or state leaves the state code empty, which the padding
        // below turns into 00.
        String uf = p != null && p.getEndereco() != null && p.getEndereco().getCidade() != null
                && p.getEndereco().getCidade().getUf() != null ? nvl(p.getEndereco().getCidade().getUf().getCodIbge()) : "";
        String cnpj = p != null && p.getComplemento() != null ? nvl(p.getComplemento().getCnpj()).replaceAll("\\D", "") : "";
        ValoresNfPropria v = nf.getValoresNfPropria();
        // The total is written in cents, so 1234.56 becomes 123456, padded to 14 digits as
        // 00000000123456.
        long total = v != null && v.getValorTotal() != null ? Math.round(v.getValorTotal() * 100) : 0L;
        boolean icms = v != null && v.getValorIcms() != null && v.getValorIcms() > 0;
        boolean icmsSt = v != null && v.getValorIcmsSt() != null && v.getValorIcmsSt() > 0;
        Calendar c = Calendar.getInstance();
        c.setTime(nf.getDataEmissaoNota() != null ? nf.getDataEmissaoNota() : new Date());
        // Fields of 2, 1, 14, 14, 1, 1 and 2 characters make 35 digits, and the check digit makes
        // 36. Space padding is replaced with zeros; a value longer than its width is not cut.
        String chave = String.format("%2s", uf).replace(' ', '0') + "5" + String.format("%14s", cnpj).replace(' ', '0')
                + String.format("%014d", total) + (icms ? "1" : "2") + (icmsSt ? "1" : "2")
                + String.format("%02d", c.get(Calendar.DAY_OF_MONTH));
        return chave + digitoModulo11(chave);
    }

    /**
     * The 44-digit access key of the note: issuer's state code, year and month of issue, issuer's
     * CNPJ, model, series, number, emission type (of the note's emission period, 1 when none), the
     * numeric code (codChaveAcesso) and the modulo 11 check digit.
     */
    public String getChaveAcesso(NotaFiscalPropria nf) {
        // Company, person, address, city, state, complement, CNPJ, document model, series and
        // number are read with no null checks, so each must be set.
        Pessoa p = nf.getEmpresa().getPessoa();
        // The emission type is the code of the note's emission period, or 1 when the period or its
        // type is missing.
        Short tpEmis = nf.getPeriodoEmissaoNFe() != null && nf.getPeriodoEmissaoNFe().getTipoEmissaoNfe() != null
                ? nf.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo() : 1;
        Calendar c = Calendar.getInstance();
        c.setTime(nf.getDataEmissaoNota() != null ? nf.getDataEmissaoNota() : new Date());
        // Fields: state 2, two-digit year and month 4, CNPJ 14, model 2, series 3, number 9,
        // emission type, then codChaveAcesso. With an 8-digit code that makes 43 digits before the
        // check digit. A series that is not numeric throws NumberFormatException from parseInt.
        String chave = String.format("%2s", p.getEndereco().getCidade().getUf().getCodIbge()).replace(' ', '0')
                + String.format("%02d%02d", c.get(Calendar.YEAR) % 100, c.get(Calendar.MONTH) + 1)
                + String.format("%14s", p.getComplemento().getCnpj().replaceAll("\\D", "")).replace(' ', '0')
                + String.format("%2s", nf.getModeloDocFiscal().getCodigo()).replace(' ', '0')
                + String.format("%03d", Integer.parseInt(nf.getSerie().trim())) + String.format("%09d", nf.getNumeroNota())
                + tpEmis + nf.getCodChaveAcesso();
        return chave + digitoModulo11(chave);
    }

    /**
     * The modulo 11 check digit of the digits (weights 2 to 9 from the right; 0 for 10 and 11).
     */
    public static int digitoModulo11(String digitos) {
        int soma = 0;
        int peso = 2;
        // Digits are weighted from the right, cycling 2, 3 and so on up to 9, then back to 2. For
        // 123: 3×2 + 2×3 + 1×4 = 16, 16 mod 11 = 5, and 11 − 5 = 6.
        for (int i = digitos.length() - 1; i >= 0; i--) {
            soma += (digitos.charAt(i) - '0') * peso;
            peso = peso == 9 ? 2 : peso + 1;
        }
        // A sum divisible by 11 gives 11 and a remainder of 1 gives 10; the next line maps both to
        // 0.
        int dv = 11 - (soma % 11);
        return dv >= 10 ? 0 : dv;
    }

    private static String nvl(String s) {
        return s == null ? "" : s;
    }
}
