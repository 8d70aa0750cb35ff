/*
 * Builds the managerial accounting entries for employer payroll charges from one payroll movement
 * and attaches them to that movement. The main method loads the collaborator's cost-center
 * allocations for the period and adds a remainder item so the allocated days fill the month. For
 * each item it prorates the INSS base by days and requires exactly one tax parameterization for
 * that cost center. It then creates employer INSS, RAT, third-party, freight self-employed and
 * special-retirement entries, and adds the vacation and 13th-salary provisions on the last item
 * only. A HashMap of running totals lets the last item take the full-month amount minus what
 * earlier items received, so per-item rounding does not change the total.
 */
package mentor.service.impl.lancamentoctbgerencial;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoColaborador;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumProvisionamentoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.IntegracaoMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemLancGerencialFolha;
import com.touchcomp.basementor.model.vo.ItemMovCentroCustoColaborador;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.MovimentoCentroCustoColaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.PlanoContaImpostoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contatocore.util.ContatoFormatUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionPlanoContaEventoNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.impl.rh.provisoes.UtilCalculoProvisaoFerias;
import mentorcore.tools.DateUtil;

public class UtilLancamentoGerencialImpostoFolha {

	/**
	 * Order matters: validate the allocated days, add the remainder item, then loop. The last
	 * iteration relies on tamLista and on the totals accumulated by earlier iterations. Any
	 * missing or duplicate parameterization aborts the whole call with an exception, so nothing is
	 * attached to mov in that case.
	 */
	public static void gerarLancamentosGerenciaisImpostoFolha(MovimentoFolha mov, IntegracaoMovimentoFolha integracao, EmpresaRh empresaRh) throws ExceptionService, ExceptionPlanoContaEventoNotFound {

		LancamentoCtbGerencial l;
		List lancs = new ArrayList();
		List aux = new ArrayList();
		Short tipoLancamento;
		Double valor, valorBase, valorAcumuladoDesoneracao;
		// When h is 1, history texts are built from a prefix, the collaborator's name and the
		// period as MM/yyyy. Otherwise the configured HistoricoPadrao descriptions are used, and
		// those must be present.
		Short h = empresaRh.getGerarHistoricoPadrao();
		String hh = "";

		List itens = getItensAlocacaoFolha(mov);
		Double diasMes = 0.0;
		Double diasAlocado;
		Double diasAlocadoAcumulado = 0.0;
		Double percDesoneracao = 0.0;
		// Holds running totals per charge key ("RAT", "TERCEIROS", "APOSENTADORIA") across
		// iterations, so the last cost center can receive the remainder.
		HashMap hashTotalPagamento = new HashMap<>();

		// The month length comes from the day-of-month of the period's final date. A period ending
		// on the 31st gives 31.0, and one ending on the 28th gives 28.0.
		diasMes = ToolDate.dayFromDate(mov.getAberturaPeriodo().getDataFinal()).doubleValue();		

		//Verificando se dias alocados não está acima do dias do mes
		for (Object object : itens) {
			ItemMovCentroCustoColaborador itemCentroCusto = (ItemMovCentroCustoColaborador) object;
			// The check fires as soon as the running sum passes diasMes. Items of 20 and 15 days
			// against 31 throw on the second item. A sum exactly equal to diasMes is accepted.
			diasAlocadoAcumulado += itemCentroCusto.getNrDiasAlocado();
			if (diasAlocadoAcumulado > diasMes) {
				throw new ExceptionService("Dias de alocação está maior para o Colaborador: " + mov.getColaborador().toString()
						+ "\nDias Alocado: " + diasAlocadoAcumulado.toString() 
						+ " Dias Mes: "	+ diasMes.toString());
			}
		}

		// This fallback runs after the check above, so the check uses the unadjusted value. The
		// fallback only affects the remainder item and the proration.
		if (diasMes <= 0) {
			diasMes = 30.0;
		}

		// Aloca a restante dos dias para que possa-se calcular
		// a diferenca dos dias para os outros Centros
		if (diasAlocadoAcumulado < diasMes) {
			MovimentoCentroCustoColaborador movCentroCusto = new MovimentoCentroCustoColaborador(mov.getCentroCusto(), mov.getAberturaPeriodo().getDataInicio());
			ItemMovCentroCustoColaborador item = new ItemMovCentroCustoColaborador(diasMes - diasAlocadoAcumulado, movCentroCusto, mov.getColaborador());
			itens.add(item);
		}

		valor = 0.0;
		valorBase = 0.0;
		TipoCalculo tipoCaculo = mov.getAberturaPeriodo().getTipoCalculo();
		Integer tamLista = itens.size();
		Integer contadorLista = 0;
		valorAcumuladoDesoneracao = 0.0;
		valorAcumuladoDesoneracao = 0.0;
	
		for (Object obj : itens) {

			ItemMovCentroCustoColaborador item = (ItemMovCentroCustoColaborador) obj;
			CentroCusto centroCusto = item.getMovimentoCentroCusto().getCentroCusto();
			diasAlocado = item.getNrDiasAlocado();

			l = null;
			contadorLista++;
			valor = 0.0;
			centroCusto = item.getMovimentoCentroCusto().getCentroCusto();
			// The base starts as the sum of the salary, vacation and 13th INSS bases. Collaborator
			// types flagged to compose 2200 replace it with the company base instead.
			valorBase = mov.getBcInssSalario() + mov.getBcInssFerias() + mov.getBcInss13Sal();
			if (mov.getColaborador().getTipoColaborador().getCompoe2200().equals(EnumConstantsMentorSimNao.SIM.getValue())) {
				valorBase = mov.getBaseEmpresaColaborador();
			}

			// Each share is the base divided by the month days, times this item's days, rounded to
			// 2 places. For a base of 3100.00 over 31 days, items of 10, 15 and 6 days get
			// 1000.00, 1500.00 and 600.00.
			valorBase = ContatoFormatUtil.arrredondarNumero((valorBase / diasMes) * diasAlocado, 2);

			aux = DAOFactory.getInstance().getDAOIntegrandoMovFolhas().getPlanoContaContabilInssEmpresa(centroCusto, tipoCaculo);

			// Exactly one PlanoContaImpostoFolha must exist per cost center and calculation type.
			// With several, the error lists their identifiers. With none, it reports the missing
			// configuration.
			if (aux.size() > 1) {
				String retorno = "Existe mais de uma parametrização de imposto para o Centro de custo: " + centroCusto.getNome() + " e Tipo de Folha: " + tipoCaculo.getDescricao();
				for (Object objj : aux) {
					PlanoContaImpostoFolha p = (PlanoContaImpostoFolha) objj;
					retorno += " " + p.getIdentificador().toString() + ";";
				}
				throw new ExceptionPlanoContaEventoNotFound(retorno);
			}

			if (aux.isEmpty() || aux.size() == 0) {
				throw new ExceptionPlanoContaEventoNotFound("Não existe parametrização de imposto para o Centro de custo: " + centroCusto.getNome() + " e Tipo de Folha: " + tipoCaculo.getDescricao());
			}

			PlanoContaImpostoFolha planoImposto = (PlanoContaImpostoFolha) aux.get(0);
			valor = 0.0;
			// gerando lancamento inss da Empresa
			if (StaticObjects.getEmpresaRh().getPossuiDesoneracao() != null && StaticObjects.getEmpresaRh().getPossuiDesoneracao().equals(EnumConstantsMentorSimNao.NAO.getValue())) {
				// With generated histories (h equal to 1), the INSS Empresa plan and history are
				// not validated here.
				if (!h.equals((short) 1)) {
					if (!validarPlanoContaImposto(planoImposto.getPlanoCGInssEmpresa(), planoImposto.getHistoricoInssEmpresa(), centroCusto, "INSS EMPRESA", planoImposto.getIdentificador())) {
						throw new ExceptionPlanoContaEventoNotFound(centroCusto.getNome().toUpperCase() + ": Parametrização de INSS Empresa incorreto. ");
					}
				}
				// Employer INSS is the prorated base times percEmpresa. For example, 1000.00 at 20
				// gives 200.00.
				valor = ContatoFormatUtil.arrredondarNumero((valorBase * (StaticObjects.getEmpresaRh().getPercEmpresa() / 100.0)), 2); 
				if (h.equals((short) 1)) {
					hh = "INSS EMPRESA-" + mov.getColaborador().getPessoa().getNome() + " " + DateUtil.dateToStr(mov.getAberturaPeriodo().getDataFinal(), "MM/yyyy");
				} else {
					hh = planoImposto.getHistoricoInssEmpresa().getDescricao();
				}
				l = criarLancamentoGerencial(EnumLancamentoCTBGerencial.DEBITO.getValue(), valor, hh, centroCusto, planoImposto.getPlanoCGInssEmpresa(), mov.getAberturaPeriodo().getDataFinal(), integracao.getDataAtualizacao(), integracao.getEmpresa(), EnumConstantsMentorSimNao.SIM.getValue());
				lancs.add(l);
			} else {
				if (!validarPlanoContaImposto(planoImposto.getPlanoCGInssEmpresa(), planoImposto.getHistoricoInssEmpresa(), centroCusto, "INSS EMPRESA", planoImposto.getIdentificador())) {
					throw new ExceptionPlanoContaEventoNotFound(centroCusto.getNome().toUpperCase() + ": Parametrização de INSS Empresa incorreto. ");
				}
	
				// In the relief branch, the employer charge is reduced by the period's relief
				// percentage. For example, 200.00 with 40 percent relief becomes 200.00 minus
				// 80.00, which is 120.00.
				percDesoneracao = getPercDesoneracao(mov.getAberturaPeriodo());
	
				valor = ContatoFormatUtil.arrredondarNumero((valorBase * (StaticObjects.getEmpresaRh().getPercEmpresa() / 100.0)), 2);
				valor = ContatoFormatUtil.arrredondarNumero((valor - ContatoFormatUtil.arrredondarNumero(((valor / 100) * percDesoneracao), 2)), 2);
				// A fully relieved or zero amount produces no entry at all.
				if (valor > 0) {
					if (h.equals((short) 1)) {
						hh = "INSS EMPRESA-" + mov.getColaborador().getPessoa().getNome() + " " + DateUtil.dateToStr(mov.getAberturaPeriodo().getDataFinal(), "MM/yyyy");
					} else {
						hh = planoImposto.getHistoricoInssEmpresa().getDescricao();
					}
	
					l = criarLancamentoGerencial(EnumLancamentoCTBGerencial.DEBITO.getValue(), valor, hh, centroCusto, planoImposto.getPlanoCGInssEmpresa(), mov.getAberturaPeriodo().getDataFinal(), integracao.getDataAtualizacao(), integracao.getEmpresa(), EnumConstantsMentorSimNao.SIM.getValue());
					lancs.add(l);
				}
			}
			// RAT and third-party entries are produced only when the parameterization marks the
			// charge as incident on the INSS guide.
			if (planoImposto.getIncideImpostoGuiInss() != null && planoImposto.getIncideImpostoGuiInss().equals(EnumConstantsMentorSimNao.SIM.getValue())) {
				if (!validarPlanoContaImposto(planoImposto.getPlanoCGInssRat(), planoImposto.getHistoricoInssRat(), centroCusto, "RAT", planoImposto.getIdentificador())) {
					throw new ExceptionPlanoContaEventoNotFound(centroCusto.getNome().toUpperCase() + ": Parametrização de RAT incorreto. ");
				}
	
				// RAT is the base times the FAP index times the RAT rate. For example, 1000.00 ×
				// 1.5 × 2/100 gives 30.00.
				valor = ContatoFormatUtil.arrredondarNumero((valorBase * 
						StaticObjects.getEmpresaRh().getIndiceFAP() * 
						(StaticObjects.getEmpresaRh().getPercRat()/ 100.0)), 2);
	
				// On the last item, the full-month RAT is computed on the unprorated base and the
				// amounts already posted are subtracted. The remainder absorbs rounding, so the
				// entries sum to the full-month value. Earlier items only add their share to the
				// running total.
				if (contadorLista == tamLista) {
					valor = ContatoFormatUtil.arrredondarNumero(((mov.getBcInssSalario() + mov.getBcInssFerias() + mov.getBcInss13Sal())
							* StaticObjects.getEmpresaRh().getIndiceFAP() * 
							(StaticObjects.getEmpresaRh().getPercRat()/ 100.0)) , 2 )
							- getValorAcumulado(hashTotalPagamento, "RAT");
				} else {
					getAcumulaValorLancamento("RAT", hashTotalPagamento, valor);
				}
	
				if (h.equals((short) 1)) {
					hh = "RAT-" + mov.getColaborador().getPessoa().getNome() + " " + DateUtil.dateToStr(mov.getAberturaPeriodo().getDataFinal(), "MM/yyyy");
				} else {
					// Without generated histories, the RAT entry reuses the INSS Empresa history
					// description.
					hh = planoImposto.getHistoricoInssEmpresa().getDescricao();
				}
	
				l = criarLancamentoGerencial(EnumLancamentoCTBGerencial.DEBITO.getValue(), valor, hh, centroCusto, planoImposto.getPlanoCGInssRat(), mov.getAberturaPeriodo().getDataFinal(), integracao.getDataAtualizacao(), integracao.getEmpresa(), EnumConstantsMentorSimNao.SIM.getValue());
				lancs.add(l);
			}
	
			valor = 0.0;
			if (planoImposto.getIncideImpostoGuiInss() != null && planoImposto.getIncideImpostoGuiInss().equals(EnumConstantsMentorSimNao.SIM.getValue())) {
				if (!validarPlanoContaImposto(planoImposto.getPlanoCGInssTerceiros(), planoImposto.getHistoricoInssTerceiros(), centroCusto, "INSS DE TERCEIROS", planoImposto.getIdentificador())) {
					throw new ExceptionPlanoContaEventoNotFound(centroCusto.getNome().toUpperCase() + ": Parametrização de TERCEIROS incorreto. ");
				}
				// The third-party contribution uses the same remainder scheme. With a full base of
				// 3100.00 at 5.8, the total is 179.80. If the first two items posted 58.00 and
				// 87.00, the last receives 34.80.
				valor = ContatoFormatUtil.arrredondarNumero((valorBase * (StaticObjects.getEmpresaRh().getPercTerceiros() / 100.0)), 2);
				if (contadorLista == tamLista) {
					valor = ContatoFormatUtil.arrredondarNumero(((mov.getBcInssSalario() + mov.getBcInssFerias() + mov.getBcInss13Sal()) * (StaticObjects.getEmpresaRh().getPercTerceiros() / 100)), 2) - getValorAcumulado(hashTotalPagamento, "TERCEIROS");
				} else {
					getAcumulaValorLancamento("TERCEIROS", hashTotalPagamento, valor);
				}
				if (h.equals((short) 1)) {
					hh = "TERCEIROS-" + mov.getColaborador().getPessoa().getNome() + " " + DateUtil.dateToStr(mov.getAberturaPeriodo().getDataFinal(), "MM/yyyy");
				} else {
					hh = planoImposto.getHistoricoInssEmpresa().getDescricao();
				}
	
				l = criarLancamentoGerencial(EnumLancamentoCTBGerencial.DEBITO.getValue(), valor, hh, centroCusto, planoImposto.getPlanoCGInssTerceiros(), mov.getAberturaPeriodo().getDataFinal(), integracao.getDataAtualizacao(), integracao.getEmpresa(), EnumConstantsMentorSimNao.SIM.getValue());
				lancs.add(l);
			}
			// Gerando lançamento para Autonomo Frete
			if (mov.getColaborador().getTipoColaborador().getIdentificador().equals(EnumConstTipoColaborador.AUTONOMO_FRETE.getValue())) {
	
				centroCusto = mov.getColaborador().getCentroCusto();
				l = null;
				// This lookup uses getPlanoContaImpostoPorCentroCusto, unlike the per-item lookup
				// above, with the same one-match rule.
				aux = DAOFactory.getInstance().getDAOIntegrandoMovFolhas().getPlanoContaImpostoPorCentroCusto(centroCusto, tipoCaculo);
	
				if (aux.size() > 1) {
					String retorno = "Existe mais de uma parametrização de imposto para o Centro de custo: " + centroCusto.getNome();
					for (Object objj : aux) {
						PlanoContaImpostoFolha p = (PlanoContaImpostoFolha) objj;
						retorno += " " + p.getIdentificador().toString() + ";";
					}
					throw new ExceptionPlanoContaEventoNotFound(retorno);
				}
	
				if (aux.isEmpty() || aux.size() == 0) {
					throw new ExceptionPlanoContaEventoNotFound("Não existe parametrização de imposto para o Centro de custo: " + centroCusto.getNome());
				}
	
				planoImposto = (PlanoContaImpostoFolha) aux.get(0);
				if (!h.equals((short) 1)) {
					if (!validarPlanoContaImposto(planoImposto.getPlanoCGInssAutonomoFrete(), planoImposto.getHistoricoInssEmpresa(), centroCusto, "AUTONOMO-FRETE", planoImposto.getIdentificador())) {
						throw new ExceptionPlanoContaEventoNotFound(centroCusto.getNome() + ": Parametrização Incorreta Para autonomo Frete.");
					}
				}
	
				if (h.equals((short) 1)) {
					hh = "FRETE-" + mov.getColaborador().getPessoa().getNome() + " " + DateUtil.dateToStr(mov.getAberturaPeriodo().getDataFinal(), "MM/yyyy");
				} else {
					hh = planoImposto.getHistoricoInssEmpresa().getDescricao();
				}
	
				valor = 0.0;
				// Both freight entries are credits: one for the freight percentage and one for
				// SEST on the SEST/SENAC plan.
				tipoLancamento = EnumLancamentoCTBGerencial.CREDITO.getValue();
	
				valor = ContatoFormatUtil.arrredondarNumero((valorBase * (StaticObjects.getEmpresaRh().getPercFrete() / 100.0)), 2);
				l = criarLancamentoGerencial(tipoLancamento, valor, hh, centroCusto, planoImposto.getPlanoCGInssAutonomoFrete(), mov.getAberturaPeriodo().getDataFinal(), integracao.getDataAtualizacao(), integracao.getEmpresa(), EnumConstantsMentorSimNao.SIM.getValue());
				lancs.add(l);
	
				valor = ContatoFormatUtil.arrredondarNumero((valorBase * (StaticObjects.getEmpresaRh().getPercSEST() / 100.0)), 2);
				l = criarLancamentoGerencial(tipoLancamento, valor, hh, centroCusto, planoImposto.getPlanoCGInssSestSenac(), mov.getAberturaPeriodo().getDataFinal(), integracao.getDataAtualizacao(), integracao.getEmpresa(), EnumConstantsMentorSimNao.SIM.getValue());
				lancs.add(l);
			}
			// A collaborator without a SEFIP category gets no special-retirement entry.
			if (mov.getColaborador().getCategoriaSefip() == null) {
	
			} else if (mov.getColaborador().getCategoriaSefip().getCodigo().equals("04")) {
	
				centroCusto = mov.getColaborador().getCentroCusto();
				l = null;
				aux = DAOFactory.getInstance().getDAOIntegrandoMovFolhas().getPlanoContaImpostoPorCentroCusto(centroCusto, tipoCaculo);
	
				if (aux.size() > 1) {
					String retorno = "Existe mais de uma parametrização de imposto para o Centro de custo: " + centroCusto.getNome();
					for (Object objj : aux) {
						PlanoContaImpostoFolha p = (PlanoContaImpostoFolha) objj;
						retorno += " " + p.getIdentificador().toString() + ";";
					}
					throw new ExceptionPlanoContaEventoNotFound(retorno);
				}
	
				if (aux.isEmpty() || aux.size() == 0) {
					throw new ExceptionPlanoContaEventoNotFound("Não existe parametrização de imposto para o Centro de custo: " + centroCusto.getNome());
				}
	
				// Carregando o planoContaImpostoFolha pro registro de Aposentadoria Especial
				planoImposto = (PlanoContaImpostoFolha) aux.get(0);
				if (!validarPlanoContaImposto(planoImposto.getPlanoCGAposentEspecial(), planoImposto.getHistoricoAposentEspecial(), centroCusto, "APOSENTADORIA ESPECIAL", planoImposto.getIdentificador())) {
					throw new ExceptionPlanoContaEventoNotFound("Aposentadoria Especial  sem plano de conta ou historico padrão para o centro de custo " + centroCusto.getNome());
				}
	
				valor = 0.0;
	
				valor = ContatoFormatUtil.arrredondarNumero((valorBase * (StaticObjects.getEmpresaRh().getPercAposentadoriaEspecial25Anos() / 100.0)), 2);
	
				// The same last-item remainder scheme as RAT applies, under the "APOSENTADORIA"
				// key.
				if (contadorLista == tamLista) {
					valor = ContatoFormatUtil.arrredondarNumero(((mov.getBcInssSalario() + mov.getBcInssFerias() + mov.getBcInss13Sal()) * (StaticObjects.getEmpresaRh().getPercAposentadoriaEspecial25Anos() / 100)), 2) - getValorAcumulado(hashTotalPagamento, "APOSENTADORIA");
				} else {
					getAcumulaValorLancamento("APOSENTADORIA", hashTotalPagamento, valor);
				}
	
				// The history is always the configured special-retirement description, regardless
				// of h.
				l = criarLancamentoGerencial(EnumLancamentoCTBGerencial.CREDITO.getValue(), valor, planoImposto.getHistoricoAposentEspecial().getDescricao(), centroCusto, planoImposto.getPlanoCGAposentEspecial(), mov.getAberturaPeriodo().getDataFinal(), integracao.getDataAtualizacao(), integracao.getEmpresa(), EnumConstantsMentorSimNao.SIM.getValue());
				lancs.add(l);
			}

			//Gerando lançamento de Provisionamento de Férias e Décimo Terceiro
			if (empresaRh.getContabilizarProvisaoGerencialMensal() != null) {
				// Provisions are generated once per movement, on the last item only, and only when
				// monthly managerial provisioning is enabled. Each helper may return null when
				// there is nothing to post.
				if (empresaRh.getContabilizarProvisaoGerencialMensal().equals(EnumConstantsMentorSimNao.SIM.getValue()) && contadorLista.equals(tamLista)) {
					l = valorProvisaoFerias(mov);
					if (l != null) {
						lancs.add(l);
					}
					l = valorProvisaoDecimoTerceiro(mov);
					if (l != null) {
						lancs.add(l);
					}
				}
			}
		}

		// All generated entries are wrapped and appended to the movement's existing list.
		mov.getLancsGerenciais().addAll(getItensLancamentosGerenciais(lancs, mov));
		// The filter runs over the movement's whole list, including entries that were already
		// there. It drops items with no entry and entries whose value ToolMethods.isWithData
		// rejects, such as the skipped relieved INSS.
		mov.getLancsGerenciais().removeIf(i -> i.getLancamentoGerencial() == null || !ToolMethods.isWithData(i.getLancamentoGerencial().getValor()));
	}

	/**
	 * Returns true whenever both the plan and the history are present. If either is null, it
	 * throws ExceptionService naming the charge, the cost center and the parameterization
	 * identifier.
	 */
	private static boolean validarPlanoContaImposto(PlanoContaGerencial plano, HistoricoPadrao h, CentroCusto centroCusto, String imposto, Long idP) throws ExceptionService {
		if (plano == null || h == null) {
			throw new ExceptionService("Primeiro, informe a conta gerencial e historico Padrão para " + imposto + " para o centro: "
					+ centroCusto.getNome() + " IDENTIFICADOR: " + idP.toString());
		}
		return true;
	}

	/**
	 * Builds an entry through the HelperLancamentoCtbGerencial obtained from the Spring context.
	 * The given date is used both as the registration and the forecast date. Each entry is marked
	 * realized with the competence/settlement type, and gets a null identifier and a null
	 * integration date.
	 */
	private static LancamentoCtbGerencial criarLancamentoGerencial(
			Short tipoLancamento,
			Double valor,
			String historico,
			CentroCusto centroCusto,
			PlanoContaGerencial planoConta,
			Date dataCadastro,
			Timestamp dataAtualizacao,
			Empresa empresa,
			Short gerado) {

		LancamentoCtbGerencial l = ((HelperLancamentoCtbGerencial) Context.get(HelperLancamentoCtbGerencial.class)).newLancamentoCtbGerencial(
				null, // Long identificador,
				dataCadastro, // Date dataCadastro,
				dataCadastro, // Date dataPrevisao,
				tipoLancamento, // Short tipoLancamento,
				empresa, // Empresa empresa,
				gerado, // Short gerado,
				historico, // String historico,
				planoConta, // PlanoContaGerencial planoContaGerencial,
				EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue(), // Short provisionado,
				EnumTipoLancamentoCTBGerencial.COMPETENCIA_LIQUIDACAO.getValue(), // Short tipoLancamentoCTBGerencial,
				centroCusto, // CentroCusto centroCusto,
				valor, // Double valor,
				null // Timestamp  dataIntegracao
				);

		return l;
	}

	/**
	 * Returns the allocation items of the movement's collaborator whose allocation period equals
	 * the start date of the movement's period. The main method appends the remainder item to this
	 * list.
	 */
	private static List getItensAlocacaoFolha(MovimentoFolha mov) {
		String hql = " from ItemMovCentroCustoColaborador item "
				+ " where  item.colaborador = :colaborador "
				+ " and  item.movimentoCentroCusto.periodoAlocacao = :periodoApuracao";

		return CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", mov.getColaborador()).setDate("periodoApuracao", mov.getAberturaPeriodo().getDataInicio()).list();
	}

	/**
	 * Wraps each entry in an ItemLancGerencialFolha linked to mov, keeping the input order. It
	 * also prints each entry's cost center to standard output.
	 */
	private static List getItensLancamentosGerenciais(List lancs, MovimentoFolha mov) {
		List itens = new ArrayList();

		for (Object object : lancs) {
			LancamentoCtbGerencial lancamento = (LancamentoCtbGerencial) object;
			System.out.println(lancamento.getCentroCusto());
			ItemLancGerencialFolha item = new ItemLancGerencialFolha(mov, lancamento);
			itens.add(item);
		}
		return itens;
	}

	/**
	 * Reads the relief percentage of the INSS calculation linked to the period. uniqueResult
	 * expects at most one row. A missing row, a null value or a non-positive value all yield 0.0,
	 * which leaves the employer charge unreduced.
	 */
	private static Double getPercDesoneracao(AberturaPeriodo aberturaPeriodo) {
		String hql = " select coalesce(c.percDesoneracao,0) "
				+ " from CalculoInssEmpresa c "
				+ " inner join c.aberturasPeriodo abr "
				+ " where  abr.aberturaPeriodo = :aberturaPeriodo ";
		Double percDesoneracao = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("aberturaPeriodo", aberturaPeriodo).uniqueResult();

		if (percDesoneracao == null || percDesoneracao <= 0) {
			return 0.0;
		}
		return percDesoneracao;
	}

	/**
	 * Adds the value to the total under the key, creating the total on first use. Values 58.00
	 * then 87.00 under "TERCEIROS" leave 145.00.
	 */
	private static void getAcumulaValorLancamento(String chave, HashMap hash, Double valorLancamento) {
		Double valor;

		if (hash.containsKey(chave)) {
			valor = (Double) hash.get(chave);
			valor += valorLancamento;
			hash.put(chave, valor);
		} else {
			hash.put(chave, valorLancamento);
		}

	}

	/**
	 * Returns the accumulated total for the key, or 0.0 if no earlier item stored one. With a
	 * single cost center, the last item therefore takes the full-month amount.
	 */
	private static Double getValorAcumulado(HashMap hashTotalPagamento, String chave) {

		if (hashTotalPagamento.containsKey(chave)) {
			return (Double) hashTotalPagamento.get(chave);
		} else {
			return 0.0;
		}

	}

	//Provisionamento mensal de férias
	private static LancamentoCtbGerencial valorProvisaoFerias(MovimentoFolha mov) throws ExceptionService {
		// Looks up the collaborator's monthly vacation provision for the period whose date equals
		// the movement's final date. If there is no row or the value is not positive, it returns
		// null and no entry is made.
		String hql;
		Colaborador colaborador = mov.getColaborador();
		Date periodo = mov.getAberturaPeriodo().getDataFinal();
		hql = " select coalesce(item.valorMensal,0) "
				+ " from ItemProvisaoFerias item "
				+ " where  item.colaborador = :colaborador "
				+ " and  item.provisao.periodo = :periodo ";

		Double valorProvisaoMensal = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("periodo", periodo).setEntity("colaborador", colaborador).uniqueResult();

		if (valorProvisaoMensal != null && valorProvisaoMensal > 0.0) {

			// The parameterization comes from the collaborator's cost center, and exactly one
			// match is required.
			List ret = new UtilCalculoProvisaoFerias().getPlanoContaImpostoProvFerias(mov.getColaborador().getCentroCusto());

			if (ret.size() > 1) {
				String retorno = "EXISTE MAIS DE UMA PARAMETRIZAÇÃO PARA: \nCentro de custo: " + mov.getColaborador().getCentroCusto().getNome() + "\n  Id: ";
				for (Object obj : ret) {
					PlanoContaImpostoFolha p = (PlanoContaImpostoFolha) obj;
					retorno += " " + p.getIdentificador().toString() + ";";
				}
				throw new ExceptionService(retorno);
			} else if (ret.isEmpty() || ret.size() == 0) {
				throw new ExceptionService("NÃO EXISTE PARAMETRIZAÇÃO PARA: \nCentro de custo: " + mov.getColaborador().getCentroCusto().getNome());
			}
			PlanoContaImpostoFolha p = (PlanoContaImpostoFolha) ret.get(0);
			if (valorProvisaoMensal > 0) {

				// Both the provision plan and its history are required. Otherwise it throws with
				// the parameterization identifier.
				if (p.getPlanoCGFeriasProv() != null && p.getHistoricoFeriasProv() != null) {

					Short tipoLancamento = EnumLancamentoCTBGerencial.DEBITO.getValue();
					Double valor = valorProvisaoMensal;
					PlanoContaGerencial planoConta = p.getPlanoCGFeriasProv();
					String historico = p.getHistoricoFeriasProv().getDescricao();

					// A debit dated at the period end, using the movement's update date and
					// company rather than the integration's.
					return criarLancamentoGerencial(tipoLancamento,
							valor,
							historico,
							mov.getColaborador().getCentroCusto(),
							planoConta,
							periodo,
							mov.getDataAtualizacao(),
							mov.getEmpresa(),
							EnumConstantsMentorSimNao.SIM.getValue());
				} else {
					throw new ExceptionService("NÃO EXISTE PLANO DE CONTA GERENCIAL PARA: \nCentro de custo: "
							+ mov.getColaborador().getCentroCusto().getNome() + "\n"
							+ "Valores de Ferias para Provisão ".toUpperCase() + "\n"
							+ "IDENTIFICADOR: " + p.getIdentificador());
				}
			}
		}
		return null;
	}

	//Provisionamento mensal de décimo terceiro
	private static LancamentoCtbGerencial valorProvisaoDecimoTerceiro(MovimentoFolha mov) throws ExceptionService {

		// Mirrors the vacation provision but reads ItemProvisaoDec. It returns null when there is
		// nothing positive to post.
		String hql;
		Colaborador colaborador = mov.getColaborador();
		Date periodo = mov.getAberturaPeriodo().getDataFinal();
		hql = " select coalesce(item.valorMensal,0) "
				+ " from ItemProvisaoDec item "
				+ " where  item.colaborador = :colaborador "
				+ " and  item.provisao.periodo = :periodo ";

		Double valorProvisaoDec = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("periodo", periodo).setEntity("colaborador", colaborador).uniqueResult();

		if (valorProvisaoDec != null && valorProvisaoDec > 0.0) {

			// It uses the same parameterization lookup as the vacation provision, with the same
			// one-match rule.
			List ret = new UtilCalculoProvisaoFerias().getPlanoContaImpostoProvFerias(mov.getColaborador().getCentroCusto());

			if (ret.size() > 1) {
				String retorno = "EXISTE MAIS DE UMA PARAMETRIZAÇÃO PARA: \nCentro de custo: " + mov.getColaborador().getCentroCusto().getNome() + "\n  Id: ";
				for (Object obj : ret) {
					PlanoContaImpostoFolha p = (PlanoContaImpostoFolha) obj;
					retorno += " " + p.getIdentificador().toString() + ";";
				}
				throw new ExceptionService(retorno);
			} else if (ret.isEmpty() || ret.size() == 0) {
				throw new ExceptionService("NÃO EXISTE PARAMETRIZAÇÃO PARA: \nCentro de custo: " + mov.getColaborador().getCentroCusto().getNome());
			}
			PlanoContaImpostoFolha p = (PlanoContaImpostoFolha) ret.get(0);
			if (valorProvisaoDec > 0) {

				// It uses the 13th-salary provision plan and history. Both must be set, otherwise
				// it throws with the parameterization identifier.
				if (p.getPlanoCGDecSalarioProv() != null && p.getHistoricoDecSalarioProv() != null) {

					Short tipoLancamento = EnumLancamentoCTBGerencial.DEBITO.getValue();
					Double valor = valorProvisaoDec;
					PlanoContaGerencial planoConta = p.getPlanoCGDecSalarioProv();
					String historico = p.getHistoricoDecSalarioProv().getDescricao();

					// A debit dated at the period end, with the movement's update date and
					// company.
					return criarLancamentoGerencial(tipoLancamento,
							valor,
							historico,
							mov.getColaborador().getCentroCusto(),
							planoConta,
							periodo,
							mov.getDataAtualizacao(),
							mov.getEmpresa(),
							EnumConstantsMentorSimNao.SIM.getValue());
				} else {
					throw new ExceptionService("NÃO EXISTE PLANO DE CONTA GERENCIAL PARA: \nCentro de custo: "
							+ mov.getColaborador().getCentroCusto().getNome() + "\n"
							+ "Valores de Provisao Decimo Terceiro ".toUpperCase() + "\n"
							+ "IDENTIFICADOR: " + p.getIdentificador());
				}
			}
		}
		return null;
	}

}
