/*
 * Builds unsigned XML for an NF-e and for a lot of NF-e events. gerarXMLNFe fills the JAXB layout
 * 4.00 objects section by section from the note, the company and their related records, then
 * marshals them into a string. gerarXMLLoteEventos builds the envEvento document with DOM in the
 * portal namespace and serializes it with a Transformer. Both use the same static formatters for
 * stripping digits, zero padding, the access key check digit, date-times with a colon in the
 * offset and fixed-decimal values; no state is kept between calls.
 */
package mentorcore.service.impl.sefaznfe;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.EventoNFe;
import com.touchcomp.basementor.model.vo.EvtNFeCancelamento;
import com.touchcomp.basementor.model.vo.EvtNFeCartaCorrecao;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.LoteEventosNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ObservacaoNotaPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ValoresNfPropria;

import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import nfe.versao400.model.TEnderEmi;
import nfe.versao400.model.TEndereco;
import nfe.versao400.model.TNFe;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The XML of an NF-e (layout 4.00) built from the note, and of a lot of NF-e events, without the
 * signature that gives them validity: what the preview of the DANFE reads and what the user saves.
 */
public class UtilGerarXMLNFe {

    /**
     * The namespace given to every element of the event lot by add.
     */
    private static final String NAMESPACE = "http://www.portalfiscal.inf.br/nfe";

    /**
     * Any absent source value falls back to a default or is left null. When the note has no stored
     * key, the access key is assembled from the same values that later fill ide, so the two agree.
     */
    public String gerarXMLNFe(NotaFiscalPropria nf, Empresa empresa) throws JAXBException {
        TNFe nfe = new TNFe();
        TNFe.InfNFe inf = new TNFe.InfNFe();
        nfe.setInfNFe(inf);
        inf.setVersao("4.00");

        Pessoa pEmit = empresa.getPessoa();
        // The document digits of the issuing company, taken from its complement's cnpj field; null
        // without a complement.
        String cnpjEmit = pEmit.getComplemento() != null ? somenteNumeros(pEmit.getComplemento().getCnpj()) : null;
        String cUF = codUF(pEmit.getEndereco());
        // Model "55" when the note has no fiscal document model.
        String mod = nf.getModeloDocFiscal() != null ? nf.getModeloDocFiscal().getCodigo() : "55";
        // Falls back to "1" when the period or its emission type is missing; it goes into the key
        // and tpEmis unpadded.
        String tpEmis = nf.getPeriodoEmissaoNFe() != null && nf.getPeriodoEmissaoNFe().getTipoEmissaoNfe() != null
                ? String.valueOf(nf.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo()) : "1";
        // Without an emission date, the current moment is used for both the key's yyMM and dhEmi.
        Date emissao = nf.getDataEmissaoNota() != null ? nf.getDataEmissaoNota() : new Date();
        // The last eight digits of the note's id: id 123456789 gives 23456789, and id 42 gives
        // "00000042"; a note without an id gives "00000000".
        String cNF = zeros(nf.getIdentificador() != null ? nf.getIdentificador() % 100000000 : 0, 8);

        // A key already stored on the note is used as it is, and its last character becomes cDV.
        String chave = nf.getChaveNFE();
        if (chave == null) {
            // 43 digits: UF 2, yyMM 4, document 14, model 2, series 3, number 9, tpEmis, then cNF
            // 8; zeros pads each part or keeps its rightmost digits, so every part has a fixed
            // width.
            String semDV = zeros(cUF, 2) + new SimpleDateFormat("yyMM").format(emissao) + zeros(cnpjEmit, 14) + zeros(mod, 2)
                    + zeros(nf.getSerie(), 3) + zeros(nf.getNumeroNota(), 9) + tpEmis + cNF;
            // Appending the check digit gives the 44-character key.
            chave = semDV + digitoChave(semDV);
        }
        inf.setId("NFe" + chave);

        TNFe.InfNFe.Ide ide = new TNFe.InfNFe.Ide();
        ide.setCUF(cUF);
        ide.setCNF(cNF);
        ide.setNatOp(nf.getNaturezaOperacao() != null ? nf.getNaturezaOperacao().getDescricao() : null);
        ide.setMod(mod);
        ide.setSerie(nf.getSerie());
        ide.setNNF(nf.getNumeroNota() != null ? nf.getNumeroNota().toString() : null);
        ide.setDhEmi(dataHora(emissao));
        ide.setDhSaiEnt(nf.getDataEntradaSaida() != null ? dataHora(nf.getDataEntradaSaida()) : null);
        ide.setTpNF(nf.getNaturezaOperacao() != null && nf.getNaturezaOperacao().getEntradaSaida() != null
                ? nf.getNaturezaOperacao().getEntradaSaida().toString() : "1");
        ide.setCMunFG(pEmit.getEndereco() != null && pEmit.getEndereco().getCidade() != null ? pEmit.getEndereco().getCidade().getCodIbge() : null);
        ide.setTpImp(nf.getFormatoImpressao() != null && nf.getFormatoImpressao() == 2 ? "2" : "1");
        ide.setTpEmis(tpEmis);
        ide.setCDV(chave.substring(chave.length() - 1));
        ide.setTpAmb("2");
        ide.setFinNFe("1");
        ide.setIndFinal(nf.getIndicadorConsumidorFinal() != null ? nf.getIndicadorConsumidorFinal().toString() : "0");
        ide.setIndPres(nf.getIndicadorPresencaConsumidor() != null ? nf.getIndicadorPresencaConsumidor().toString() : "9");
        ide.setProcEmi("0");
        ide.setVerProc("mentor");
        inf.setIde(ide);

        TNFe.InfNFe.Emit emit = new TNFe.InfNFe.Emit();
        // An 11-digit document is set as CPF, and any other length, null included, as CNPJ; the
        // recipient and the carrier follow the same rule.
        if (cnpjEmit != null && cnpjEmit.length() == 11) {
            emit.setCPF(cnpjEmit);
        } else {
            emit.setCNPJ(cnpjEmit);
        }
        emit.setXNome(pEmit.getNome());
        emit.setXFant(pEmit.getNomeFantasia());
        TEnderEmi enderEmit = new TEnderEmi();
        preencherEndereco(pEmit.getEndereco(), enderEmit);
        emit.setEnderEmit(enderEmit);
        emit.setIE(pEmit.getComplemento() != null ? somenteNumeros(pEmit.getComplemento().getInscEst()) : null);
        emit.setCRT("3");
        inf.setEmit(emit);

        // The recipient group is built only when the billing unit has a person; otherwise the XML
        // has no dest.
        if (nf.getUnidadeFatCliente() != null && nf.getUnidadeFatCliente().getPessoa() != null) {
            Pessoa pDest = nf.getUnidadeFatCliente().getPessoa();
            TNFe.InfNFe.Dest dest = new TNFe.InfNFe.Dest();
            String doc = pDest.getComplemento() != null ? somenteNumeros(pDest.getComplemento().getCnpj()) : null;
            if (doc != null && doc.length() == 11) {
                dest.setCPF(doc);
            } else {
                dest.setCNPJ(doc);
            }
            dest.setXNome(pDest.getNome());
            TEndereco enderDest = new TEndereco();
            preencherEndereco(pDest.getEndereco(), enderDest);
            dest.setEnderDest(enderDest);
            String ie = pDest.getComplemento() != null ? somenteNumeros(pDest.getComplemento().getInscEst()) : null;
            // With inscription digits, indIEDest is "1" and IE is set; with none or an empty
            // value, it is "9" and IE is left null.
            dest.setIndIEDest(ie != null && !ie.isEmpty() ? "1" : "9");
            dest.setIE(ie != null && !ie.isEmpty() ? ie : null);
            dest.setEmail(pDest.getComplemento() != null ? pDest.getComplemento().getEmailPrincipal() : null);
            inf.setDest(dest);
        }

        // The running counter numbers any item that has no numeroItem of its own.
        int nrItem = 0;
        for (ItemNotaFiscalPropria item : nf.getItensNotaPropria()) {
            nrItem++;
            TNFe.InfNFe.Det det = new TNFe.InfNFe.Det();
            // A numbered item keeps its number even when it differs from the counter.
            det.setNItem(String.valueOf(item.getNumeroItem() != null ? item.getNumeroItem() : nrItem));
            TNFe.InfNFe.Det.Prod prod = new TNFe.InfNFe.Det.Prod();
            prod.setCProd(item.getProduto() != null ? String.valueOf(item.getProduto().getIdentificador()) : null);
            prod.setCEAN("SEM GTIN");
            prod.setXProd(item.getProduto() != null ? item.getProduto().getNome() : null);
            // The item's NCM first, then the product's, with punctuation removed.
            prod.setNCM(item.getNcm() != null ? somenteNumeros(item.getNcm().getCodigo())
                    : item.getProduto() != null && item.getProduto().getNcm() != null ? somenteNumeros(item.getProduto().getNcm().getCodigo()) : null);
            prod.setCFOP(item.getItemNotaLivroFiscal() != null && item.getItemNotaLivroFiscal().getCfop() != null
                    ? item.getItemNotaLivroFiscal().getCfop().getCodigo() : null);
            // The item's unit first, then the product's; this value also serves as the taxable
            // unit when no taxable unit is set.
            String un = item.getUnidadeMedida() != null ? item.getUnidadeMedida().getSigla()
                    : item.getProduto() != null && item.getProduto().getUnidadeMedida() != null ? item.getProduto().getUnidadeMedida().getSigla() : null;
            prod.setUCom(un);
            prod.setQCom(valor(item.getQuantidadeTotal(), 4));
            prod.setVUnCom(valor(item.getValorUnitario(), 10));
            prod.setVProd(valor(item.getVrProduto(), 2));
            prod.setCEANTrib("SEM GTIN");
            prod.setUTrib(item.getUnidadeMedidaTrib() != null ? item.getUnidadeMedidaTrib().getSigla() : un);
            // The taxable quantity and unit value fall back to the commercial ones when they are
            // null.
            prod.setQTrib(valor(item.getQuantidadeTotalTrib() != null ? item.getQuantidadeTotalTrib() : item.getQuantidadeTotal(), 4));
            prod.setVUnTrib(valor(item.getValorUnitarioTrib() != null ? item.getValorUnitarioTrib() : item.getValorUnitario(), 10));
            // Freight, insurance, discount and other costs are set only when greater than zero;
            // otherwise they stay null.
            prod.setVFrete(valorPositivo(item.getValorFrete()));
            prod.setVSeg(valorPositivo(item.getVrSeguro()));
            prod.setVDesc(valorPositivo(item.getValorDesconto()));
            prod.setVOutro(valorPositivo(item.getValorDespAcessoria()));
            prod.setIndTot("1");
            det.setProd(prod);
            det.setInfAdProd(item.getInfAdicionalItem());
            inf.getDet().add(det);
        }

        // Without ValoresNfPropria, the total group is not set at all; with it, each null value is
        // written as 0.00.
        ValoresNfPropria v = nf.getValoresNfPropria();
        if (v != null) {
            TNFe.InfNFe.Total.ICMSTot tot = new TNFe.InfNFe.Total.ICMSTot();
            tot.setVBC(valor(v.getValorIcmsTributado(), 2));
            tot.setVICMS(valor(v.getValorIcms(), 2));
            tot.setVICMSDeson(valor(v.getValorIcmsDesonerado(), 2));
            tot.setVFCP(valor(v.getValorFCP(), 2));
            tot.setVBCST(valor(v.getBcIcmsSt(), 2));
            tot.setVST(valor(v.getValorIcmsSt(), 2));
            tot.setVFCPST(valor(v.getValorFCPSt(), 2));
            tot.setVFCPSTRet(valor(v.getValorFCPStRetido(), 2));
            tot.setVProd(valor(v.getValorProduto(), 2));
            tot.setVFrete(valor(v.getValorFrete(), 2));
            tot.setVSeg(valor(v.getValorSeguro(), 2));
            tot.setVDesc(valor(v.getValorDesconto(), 2));
            tot.setVII(valor(v.getValorImpImportacao(), 2));
            tot.setVIPI(valor(v.getValorIpiTributado(), 2));
            // vIPIDevol is always written as 0.00.
            tot.setVIPIDevol(valor(0.0, 2));
            tot.setVPIS(valor(v.getValorPis(), 2));
            tot.setVCOFINS(valor(v.getValorCofins(), 2));
            tot.setVOutro(valor(v.getValorDespAcess(), 2));
            tot.setVNF(valor(v.getValorTotal(), 2));
            tot.setVTotTrib(valor(v.getValorEstImpostos(), 2));
            TNFe.InfNFe.Total total = new TNFe.InfNFe.Total();
            total.setICMSTot(tot);
            inf.setTotal(total);
        }

        TNFe.InfNFe.Transp transp = new TNFe.InfNFe.Transp();
        // Starts from "9" and is replaced only when the freight type has a fretePorConta value.
        transp.setModFrete("9");
        if (nf.getDadosTransNfPropria() != null) {
            if (nf.getDadosTransNfPropria().getTipoFrete() != null && nf.getDadosTransNfPropria().getTipoFrete().getFretePorConta() != null) {
                transp.setModFrete(nf.getDadosTransNfPropria().getTipoFrete().getFretePorConta().toString());
            }
            // Carrier data only when the transport record has a carrier with a person; its address
            // fields are filled only when an address, and then a city, exist.
            if (nf.getDadosTransNfPropria().getTransportador() != null && nf.getDadosTransNfPropria().getTransportador().getPessoa() != null) {
                Pessoa pTransp = nf.getDadosTransNfPropria().getTransportador().getPessoa();
                TNFe.InfNFe.Transp.Transporta t = new TNFe.InfNFe.Transp.Transporta();
                String doc = pTransp.getComplemento() != null ? somenteNumeros(pTransp.getComplemento().getCnpj()) : null;
                if (doc != null && doc.length() == 11) {
                    t.setCPF(doc);
                } else {
                    t.setCNPJ(doc);
                }
                t.setXNome(pTransp.getNome());
                if (pTransp.getEndereco() != null) {
                    t.setXEnder(pTransp.getEndereco().getLogradouro());
                    if (pTransp.getEndereco().getCidade() != null) {
                        t.setXMun(pTransp.getEndereco().getCidade().getDescricao());
                        t.setUF(pTransp.getEndereco().getCidade().getUf() != null ? pTransp.getEndereco().getCidade().getUf().getSigla() : null);
                    }
                }
                transp.setTransporta(t);
            }
        }
        inf.setTransp(transp);

        // Joins the contents of the note's observations with single spaces, then the note's own
        // observation; "A", "B" and then "C" give "A B C".
        StringBuilder obs = new StringBuilder();
        if (nf.getObservacaoNota() != null) {
            for (ObservacaoNotaPropria o : nf.getObservacaoNota()) {
                if (o.getConteudo() != null) {
                    obs.append(obs.length() > 0 ? " " : "").append(o.getConteudo());
                }
            }
        }
        if (nf.getObservacao() != null) {
            obs.append(obs.length() > 0 ? " " : "").append(nf.getObservacao());
        }
        // infAdic is added only when some text was gathered.
        if (obs.length() > 0) {
            TNFe.InfNFe.InfAdic infAdic = new TNFe.InfNFe.InfAdic();
            infAdic.setInfCpl(obs.toString());
            inf.setInfAdic(infAdic);
        }

        // A new JAXBContext is created on each call, and the output encoding is set to UTF-8.
        Marshaller m = JAXBContext.newInstance(TNFe.class).createMarshaller();
        m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
        StringWriter w = new StringWriter();
        m.marshal(nfe, w);
        return w.toString();
    }

    /**
     * The lot of events (envEvento 1.00): one evento a cancellation or correction letter of the lot.
     */
    public String gerarXMLLoteEventos(LoteEventosNFe lote, Empresa empresa) throws Exception {
        // The root envEvento element and each child are created in NAMESPACE through add.
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element env = doc.createElementNS(NAMESPACE, "envEvento");
        env.setAttribute("versao", "1.00");
        doc.appendChild(env);
        // A lot without an id is written as idLote 0.
        add(doc, env, "idLote", String.valueOf(lote.getIdentificador() != null ? lote.getIdentificador() : 0));
        // The company's document and UF code are read once and reused for every event in the lot.
        String cnpj = empresa.getPessoa().getComplemento() != null ? somenteNumeros(empresa.getPessoa().getComplemento().getCnpj()) : null;
        String cOrgao = codUF(empresa.getPessoa().getEndereco());
        if (lote.getEventosNFe() != null) {
            for (EventoNFe e : lote.getEventosNFe()) {
                String tpEvento;
                String desc;
                String chave;
                Long seq;
                Date data;
                // Only cancellations and correction letters produce an evento; any other event
                // type reaches the else branch and is skipped.
                if (e instanceof EvtNFeCancelamento) {
                    EvtNFeCancelamento c = (EvtNFeCancelamento) e;
                    tpEvento = "110111";
                    desc = "Cancelamento";
                    chave = c.getChave();
                    seq = c.getNumSeqEvento();
                    data = c.getDataEvento();
                } else if (e instanceof EvtNFeCartaCorrecao) {
                    EvtNFeCartaCorrecao c = (EvtNFeCartaCorrecao) e;
                    tpEvento = "110110";
                    desc = "Carta de Correcao";
                    chave = c.getChave();
                    seq = c.getNumSeqEvento();
                    data = c.getDataEvento();
                } else {
                    continue;
                }
                // An event without a sequence number is sent as sequence 1.
                seq = seq != null ? seq : 1L;
                Element evento = add(doc, env, "evento", null);
                evento.setAttribute("versao", "1.00");
                Element infEvento = add(doc, evento, "infEvento", null);
                // Id is "ID", the six-digit event type, the key, and the sequence in two digits: 1
                // gives "01", and 123 gives "23".
                infEvento.setAttribute("Id", "ID" + tpEvento + chave + zeros(seq, 2));
                add(doc, infEvento, "cOrgao", cOrgao);
                add(doc, infEvento, "tpAmb", "2");
                add(doc, infEvento, "CNPJ", cnpj);
                add(doc, infEvento, "chNFe", chave);
                // An event without a date gets the current moment.
                add(doc, infEvento, "dhEvento", dataHora(data != null ? data : new Date()));
                add(doc, infEvento, "tpEvento", tpEvento);
                add(doc, infEvento, "nSeqEvento", seq.toString());
                add(doc, infEvento, "verEvento", "1.00");
                Element det = add(doc, infEvento, "detEvento", null);
                det.setAttribute("versao", "1.00");
                add(doc, det, "descEvento", desc);
                // The else branch can cast to correction letter because every other
                // non-cancellation type was skipped above. nProt is empty when the note or its
                // cancellation record is missing.
                if (e instanceof EvtNFeCancelamento) {
                    EvtNFeCancelamento c = (EvtNFeCancelamento) e;
                    add(doc, det, "nProt", c.getNotaFiscalPropria() != null && c.getNotaFiscalPropria().getCancelamentoNFe() != null
                            ? c.getNotaFiscalPropria().getCancelamentoNFe().getNrProtocoloCancelamento() : null);
                    add(doc, det, "xJust", c.getJustificativaEvento());
                } else {
                    EvtNFeCartaCorrecao c = (EvtNFeCartaCorrecao) e;
                    add(doc, det, "xCorrecao", c.getJustificativaEvento());
                    add(doc, det, "xCondUso", c.getCondicaoUso() != null ? c.getCondicaoUso().getConteudo() : null);
                }
            }
        }
        // Serializes the DOM into a string, declaring UTF-8 as the encoding.
        StringWriter w = new StringWriter();
        javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        t.transform(new DOMSource(doc), new StreamResult(w));
        return w.toString();
    }

    /**
     * Null text still appends an empty element; the element is returned so callers can nest
     * children or set attributes on it.
     */
    private Element add(Document doc, Element pai, String nome, String texto) {
        Element e = doc.createElementNS(NAMESPACE, nome);
        if (texto != null) {
            e.setTextContent(texto);
        }
        pai.appendChild(e);
        return e;
    }

    /**
     * Takes Object because TEnderEmi and TEndereco are separate types that need the same fields;
     * anything that is not a TEnderEmi is cast to TEndereco. A null address leaves the target
     * unfilled.
     */
    private void preencherEndereco(Endereco end, Object ender) {
        if (end == null) {
            return;
        }
        String cMun = end.getCidade() != null ? end.getCidade().getCodIbge() : null;
        String xMun = end.getCidade() != null ? end.getCidade().getDescricao() : null;
        String uf = end.getCidade() != null && end.getCidade().getUf() != null ? end.getCidade().getUf().getSigla() : null;
        if (ender instanceof TEnderEmi) {
            TEnderEmi e = (TEnderEmi) ender;
            e.setXLgr(end.getLogradouro());
            e.setNro(end.getNumero());
            e.setXCpl(end.getComplemento());
            e.setXBairro(end.getBairro());
            e.setCMun(cMun);
            e.setXMun(xMun);
            e.setUF(uf);
            e.setCEP(somenteNumeros(end.getCep()));
            e.setCPais("1058");
            e.setXPais("BRASIL");
        } else {
            TEndereco e = (TEndereco) ender;
            e.setXLgr(end.getLogradouro());
            e.setNro(end.getNumero());
            e.setXCpl(end.getComplemento());
            e.setXBairro(end.getBairro());
            e.setCMun(cMun);
            e.setXMun(xMun);
            e.setUF(uf);
            e.setCEP(somenteNumeros(end.getCep()));
            e.setCPais("1058");
            e.setXPais("BRASIL");
        }
    }

    /**
     * Uses the UF's own IBGE code, then the first two characters of the city's code ("1234567"
     * gives "12"), and otherwise "00".
     */
    private String codUF(Endereco end) {
        if (end != null && end.getCidade() != null) {
            if (end.getCidade().getUf() != null && end.getCidade().getUf().getCodIbge() != null) {
                return end.getCidade().getUf().getCodIbge();
            }
            if (end.getCidade().getCodIbge() != null && end.getCidade().getCodIbge().length() >= 2) {
                return end.getCidade().getCodIbge().substring(0, 2);
            }
        }
        return "00";
    }

    /**
     * The check digit of the access key: modulus 11 with weights 2 to 9 from the right.
     */
    static int digitoChave(String chave) {
        // Weights run 2 to 9 from the rightmost digit and restart at 2. For "123": 3×2 + 2×3 + 1×4
        // = 16, 16 % 11 = 5, and 11 − 5 = 6.
        int soma = 0;
        int peso = 2;
        for (int i = chave.length() - 1; i >= 0; i--) {
            soma += (chave.charAt(i) - '0') * peso;
            peso = peso == 9 ? 2 : peso + 1;
        }
        // A remainder of 0 or 1 gives a check digit of 0, so the result is always a single digit.
        int resto = soma % 11;
        return resto < 2 ? 0 : 11 - resto;
    }

    /**
     * Removes every non-digit, so "12.345-6" becomes "123456"; null stays null.
     */
    private static String somenteNumeros(String s) {
        return s == null ? null : s.replaceAll("\\D", "");
    }

    /**
     * Strips non-digits first; a null value gives all zeros. Short values are padded on the left
     * and long ones keep their rightmost digits: zeros(7, 3) gives "007", and zeros("1234", 3)
     * gives "234".
     */
    private static String zeros(Object valor, int tamanho) {
        String s = valor == null ? "" : somenteNumeros(valor.toString());
        if (s.length() > tamanho) {
            return s.substring(s.length() - tamanho);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = s.length(); i < tamanho; i++) {
            sb.append('0');
        }
        return sb.append(s).toString();
    }

    /**
     * The Z pattern yields an offset such as "-0300" in the JVM's default time zone, and the colon
     * is inserted to give "-03:00".
     */
    private static String dataHora(Date data) {
        String s = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(data);
        return s.substring(0, s.length() - 2) + ":" + s.substring(s.length() - 2);
    }

    /**
     * Locale.US forces a decimal point whatever the default locale is; null is written as zero, so
     * valor(null, 2) gives "0.00" and valor(1.5, 4) gives "1.5000".
     */
    private static String valor(Double v, int casas) {
        return String.format(Locale.US, "%." + casas + "f", v != null ? v : 0.0);
    }

    /**
     * Null, zero and negative values all give null, so the field stays unset.
     */
    private static String valorPositivo(Double v) {
        return v != null && v > 0 ? valor(v, 2) : null;
    }
}
