/*
 * Builds grouped invoices (FaturaTitulos) from the payment records of notes issued in a period.
 * For each person it loads their payment records, links each one to the invoice and sums their
 * values, then asks the title utility to split that total into titles. Representative commissions
 * (receivable side only) and managerial ledger entries are then computed per note item, prorated
 * by how much of the note the payment covers. Each result is divided evenly across the titles. The
 * order matters: the summing step fills getFaturaTituloNF() and setTitulos fills getTitulos(), and
 * both later steps read these lists.
 */
package mentor.service.impl.faturatitulos;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumProvisionamentoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.FaturaTituloNF;
import com.touchcomp.basementor.model.vo.FaturaTitulos;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.InfPagamentoNfTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloRepresentante;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;
import com.touchcomp.basementorservice.service.impl.planoconta.SCompPlanoConta;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import mentor.dao.DAOFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.utilities.CoreUtilityFactory;

class UtilGeraFaturaTitulos {

    /**
     * Chart-of-accounts service taken from the Spring context when this object is created, used to
     * pick each person's PlanoConta for the logged company.
     */
    private final SCompPlanoConta scPlanoConta = ConfApplicationContext.getBean(SCompPlanoConta.class);

    /**
     * pagRec 0 walks the suppliers returned by the DAO for the period; any other value walks the
     * clients. Each person gets a fresh invoice that is filled and added in DAO order, so an empty
     * DAO result yields an empty list.
     */
    List<FaturaTitulos> gerarFaturaTitulos(Date dataFatura, OpcoesFinanceiras op, Short pagRec, Date dataInicial, Date dataFinal, OpcoesContabeis opcoes) throws ExceptionDatabase, ExceptionGeracaoTitulos, ExceptionInvalidData {
        /**
         * Gerar fatura para fornecedores
         */
        List faturas = new ArrayList();
        if (Objects.equals(pagRec, (short) 0)) {
            List<Fornecedor> fornecedores = DAOFactory.getInstance().getDAOFaturaTitulos().getFornecedoresFatura(dataInicial, dataFinal);
            for (Fornecedor fornecedor : fornecedores) {
                FaturaTitulos f = new FaturaTitulos();
                f.setPessoa(fornecedor.getPessoa());
                f.setPlanoConta(scPlanoConta.getPlanoConta(fornecedor, StaticObjects.getLogedEmpresa()));
                f.setCondicoesPagamento(fornecedor.getCondicaoPagamento());
                // Installments are copied only when the person has a payment condition; otherwise
                // they are left unset for the title utility.
                if (f.getCondicoesPagamento() != null) {
                    f.setParcelas(f.getCondicoesPagamento().getParcelasMutante());
                }
                // The registration timestamp is the current time, and it later becomes the date of
                // every managerial entry on this invoice.
                f.setDataCadastro(new Date());
                f.setDataInicial(dataInicial);
                f.setDataFinal(dataFinal);
                f.setDataFatura(dataFatura);
                f.setEmpresa(StaticObjects.getLogedEmpresa());
                faturas.add(gerarFaturaTitulos(f, op, pagRec));
            }
        } else {
            /**
             * Gerar fatura parra clientes
             */
            List<Cliente> clientes = DAOFactory.getInstance().getDAOFaturaTitulos().getClientesFatura(dataInicial, dataFinal);
            for (Cliente cliente : clientes) {
                FaturaTitulos f = new FaturaTitulos();
                f.setPessoa(cliente.getPessoa());
                PlanoConta planoConta = scPlanoConta.getPlanoConta(cliente, StaticObjects.getLogedEmpresa());
                f.setPlanoConta(planoConta);
                // Clients take their payment condition from their billing data, while suppliers
                // use their own condition.
                f.setCondicoesPagamento(cliente.getFaturamento().getCondicaoPagamento());
                if (f.getCondicoesPagamento() != null) {
                    f.setParcelas(f.getCondicoesPagamento().getParcelasMutante());
                }
                f.setDataCadastro(new Date());
                f.setDataInicial(dataInicial);
                f.setDataFinal(dataFinal);
                f.setDataFatura(dataFatura);
                f.setEmpresa(StaticObjects.getLogedEmpresa());
                faturas.add(gerarFaturaTitulos(f, op, pagRec));
            }
        }
        return faturas;
    }

    /**
     * Fills vo in place and returns it. pagRec 1 reads the person's own issued notes (receivable)
     * and also computes commissions; any other value reads third-party notes (payable) and skips
     * commissions.
     */
    FaturaTitulos gerarFaturaTitulos(FaturaTitulos vo, OpcoesFinanceiras op, short pagRec) throws ExceptionDatabase, ExceptionGeracaoTitulos {
        double valorTotal = 0.0;
        /* RECEBER = 1 e PAGAR = 0 */
        if (Objects.equals(pagRec, (short) 1)) {
            List<InfPagamentoNfPropria> dados = DAOFactory.getInstance().getDAOFaturaTitulos().getDadosFatNfPropria(vo.getPessoa(), vo.getDataInicial(), vo.getDataFinal());
            // This call also populates vo.getFaturaTituloNF(), which the commission and ledger
            // steps depend on.
            valorTotal = getValorTotalNfPropria(dados, vo);
            // Titles must exist before the two steps below, since both loop over vo.getTitulos().
            setTitulos(vo, valorTotal,op);
            setComissaoTitulos(vo);
            setLancamentosGerenciais(vo, setLancamentosGerenciaisNFPropria(vo));
        } else {
            List<InfPagamentoNfTerceiros> dados = DAOFactory.getInstance().getDAOFaturaTitulos().getDadosFatNfTerceiros(vo.getPessoa(), vo.getDataInicial(), vo.getDataFinal());
            valorTotal = getValorTotalNfTerceiros(dados, vo);
            setTitulos(vo, valorTotal,op);
            setLancamentosGerenciais(vo, setLancamentosGerenciaisNFTerceiros(vo));
        }
        return vo;
    }

    /**
     * Gives each title one CREDITO, REALIZADO, COMPETENCIA entry per managerial account. The entry
     * is dated on the invoice registration date and due on the title's due date, and its value is
     * the account total divided by the title count. Example: an account total of 300 with 3 titles
     * puts 100 on each title.
     */
    private void setLancamentosGerenciais(FaturaTitulos vo, List<LancamentoGerPC> aux) {
        for (Titulo t : vo.getTitulos()) {
            List lanc = new ArrayList();
            for (LancamentoGerPC k : aux) {
                LancamentoCtbGerencial l = Context.get(HelperLancamentoCtbGerencial.class).newLancamentoCtbGerencial(
                        null,
                        vo.getDataCadastro(),
                        t.getDataVencimento(),
                        EnumLancamentoCTBGerencial.CREDITO.getValue(),
                        vo.getEmpresa(),
                        EnumConstantsMentorSimNao.SIM.getValue(),
                        "Lancamento gerado por fatura de titulos",
                        k.planoContaGerencial,
                        EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue(),
                        EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(),
                        null,
                        k.valor / vo.getTitulos().size(),
                        null
                );
                lanc.add(l);
            }
            // Replaces any entries the title already had with the new list.
            t.setLancCtbGerencial(lanc);
        }
    }

    /**
     * Links each payment record to the invoice through a new FaturaTituloNF and returns the sum of
     * the record values. Records of 100 and 250 give 350, and an empty list gives 0.
     */
    private double getValorTotalNfPropria(List<InfPagamentoNfPropria> dados, FaturaTitulos fat) {
        double valorTotal = 0.0;
        for (InfPagamentoNfPropria o : dados) {
            FaturaTituloNF f = new FaturaTituloNF();
            f.setInfPagamentoNfPropria(o);
            f.setFaturaTitulos(fat);
            fat.getFaturaTituloNF().add(f);
            valorTotal += o.getValor();
        }
        return valorTotal;
    }

    private double getValorTotalNfTerceiros(List<InfPagamentoNfTerceiros> dados, FaturaTitulos fat) {
        double valorTotal = 0.0;
        for (InfPagamentoNfTerceiros o : dados) {
            FaturaTituloNF f = new FaturaTituloNF();
            f.setInfPagamentoNfTerceiros(o);
            f.setFaturaTitulos(fat);
            fat.getFaturaTituloNF().add(f);
            valorTotal += o.getValor();
        }
        return valorTotal;
    }

    /**
     * Totals the commission base and commission per representative across all linked notes, then
     * gives every title one TituloRepresentante per representative.
     */
    private void setComissaoTitulos(FaturaTitulos vo) {
        List<RepresentateComissao> aux = new LinkedList<>();
        for (FaturaTituloNF faturaTituloNF : vo.getFaturaTituloNF()) {
            // Share of the note paid by this record. Example: a record of 500 on a note totalling
            // 1000 gives 0.5, so each item counts at half its value.
            double percPag = faturaTituloNF.getInfPagamentoNfPropria().getValor() / faturaTituloNF.getInfPagamentoNfPropria().getNotaFiscalPropria().getValoresNfPropria().getValorTotal();
            for (ItemNotaFiscalPropria itemNF : faturaTituloNF.getInfPagamentoNfPropria().getNotaFiscalPropria().getItensNotaPropria()) {
                // Items with no representative add nothing to commissions.
                if (itemNF.getRepresentante() != null) {
                    // Representatives are matched with Objects.equals by a linear search, so each
                    // representative accumulates into a single entry.
                    Optional<RepresentateComissao> found = aux.stream().filter((i) -> (Objects.equals(itemNF.getRepresentante(), i.representante))).findFirst();
                    RepresentateComissao repc;
                    if (found.isPresent()) {
                        repc = found.get();
                    } else {
                        repc = new RepresentateComissao();
                        repc.representante = itemNF.getRepresentante();
                        aux.add(repc);
                    }
                    RepresentateComissao comissao = repc;
                    comissao.valorBCComissao = comissao.valorBCComissao + (itemNF.getItemNotaLivroFiscal().getValorTotal() * percPag);
                    RepresentateComissao comissao1 = repc;
                    // Example with percPag 0.5: an item of 200 at 10% adds 100 to the base and 10
                    // to the commission.
                    comissao1.valorComissao = comissao1.valorComissao + ((itemNF.getItemNotaLivroFiscal().getValorTotal() * percPag) * (itemNF.getPercComissao() / 100.0));
                }
            }
        }
        for (Titulo t : vo.getTitulos()) {
            List lanc = new ArrayList();
            for (RepresentateComissao k : aux) {
                TituloRepresentante l = new TituloRepresentante();
                // The stored percentage is the base-weighted average. Bases of 100 at 10% and 100
                // at 20% give commissions of 10 and 20, so the title gets 30 / 200 * 100 = 15%.
                l.setPercComissao((k.valorComissao / k.valorBCComissao) * 100.0);
                l.setRepresentante(k.representante);
                l.setTitulo(t);
                // The base is split evenly by title count; with 2 titles, a base of 200 becomes
                // 100 on each title.
                l.setVrBCComissao(k.valorBCComissao / vo.getTitulos().size());
                lanc.add(l);
            }
            // Appends to the title's existing representatives instead of replacing them.
            t.getRepresentantes().addAll(lanc);
        }

    }

    /**
     * Replaces the invoice's titles with those the title utility builds from the total and the
     * financial options.
     */
    private void setTitulos(FaturaTitulos vo, double valorTotal, OpcoesFinanceiras op) throws ExceptionGeracaoTitulos {
        vo.setTitulos(CoreUtilityFactory.getUtilityTitulos().criarTitulos(vo, valorTotal, op));
    }

    /**
     * Groups the prorated value of each third-party note item by its managerial account. Every
     * item counts, and items without an account share one group because Objects.equals matches two
     * nulls.
     */
    private List<LancamentoGerPC> setLancamentosGerenciaisNFTerceiros(FaturaTitulos vo) {
        List<LancamentoGerPC> aux = new LinkedList<>();
        for (FaturaTituloNF faturaTituloNF : vo.getFaturaTituloNF()) {
            double percPag = faturaTituloNF.getInfPagamentoNfTerceiros().getValor() / faturaTituloNF.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getValoresNfTerceiros().getValorTotal();
            for (ItemNotaTerceiros itemNF : faturaTituloNF.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getItemNotaTerceiros()) {
                Optional<LancamentoGerPC> found = aux.stream().filter((i) -> (Objects.equals(itemNF.getPlanoContaGerencial(), i.planoContaGerencial))).findFirst();
                LancamentoGerPC repc;
                if (found.isPresent()) {
                    repc = found.get();
                } else {
                    repc = new LancamentoGerPC();
                    repc.planoContaGerencial = itemNF.getPlanoContaGerencial();
                    aux.add(repc);
                }
                LancamentoGerPC pc = repc;
                // Example: an item of 400 on a note that is 25% paid adds 100 to its account.
                pc.valor = pc.valor + (itemNF.getItemNotaLivroFiscal().getValorTotal() * percPag);
            }
        }
        return aux;
    }

    /**
     * Does the same as the third-party grouping, but for items of the company's own issued notes.
     */
    private List<LancamentoGerPC> setLancamentosGerenciaisNFPropria(FaturaTitulos vo) {
        List<LancamentoGerPC> aux = new LinkedList<>();
        for (FaturaTituloNF faturaTituloNF : vo.getFaturaTituloNF()) {
            double percPag = faturaTituloNF.getInfPagamentoNfPropria().getValor() / faturaTituloNF.getInfPagamentoNfPropria().getNotaFiscalPropria().getValoresNfPropria().getValorTotal();
            for (ItemNotaFiscalPropria itemNF : faturaTituloNF.getInfPagamentoNfPropria().getNotaFiscalPropria().getItensNotaPropria()) {
                Optional<LancamentoGerPC> found = aux.stream().filter((i) -> (Objects.equals(itemNF.getPlanoContaGerencial(), i.planoContaGerencial))).findFirst();
                LancamentoGerPC repc;
                if (found.isPresent()) {
                    repc = found.get();
                } else {
                    repc = new LancamentoGerPC();
                    repc.planoContaGerencial = itemNF.getPlanoContaGerencial();
                    aux.add(repc);
                }
                LancamentoGerPC pc = repc;
                pc.valor = pc.valor + (itemNF.getItemNotaLivroFiscal().getValorTotal() * percPag);
            }
        }

        return aux;
    }

    /**
     * Per-representative accumulator for the commission base and the commission value.
     */
    class RepresentateComissao {

        private Representante representante;
        private Double valorBCComissao;
        private Double valorComissao;

        /**
         * Both totals start at 0 so the first += can unbox them.
         */
        public RepresentateComissao() {
            valorBCComissao = 0.d;
            valorComissao = 0.d;
        }

    }

    /**
     * Per-account accumulator of the prorated item values used for the managerial entries.
     */
    class LancamentoGerPC {

        private PlanoContaGerencial planoContaGerencial;
        private Double valor;

        /**
         * Starts at 0 for the same unboxing reason as the commission totals.
         */
        public LancamentoGerPC() {
            valor = 0.d;
        }

    }

}
