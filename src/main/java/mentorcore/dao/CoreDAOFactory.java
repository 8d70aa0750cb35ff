/*
 * Hands out a data-access object for each entity the program saves and finds. Most getters build a
 * new CoreBaseDAO bound to an entity class: some classes are imported directly, and others are
 * looked up through vo by simple name in the model package each time the getter runs. The
 * remaining getters construct an entity's own DAO class, either directly or, through dao, by its
 * full name with reflection. Every DAO getter returns a new object on each call, so callers never
 * share a DAO, and the factory keeps no state beyond its one shared instance. A failed name lookup
 * shows up only when its getter is called, as an IllegalStateException naming the class.
 */
package mentorcore.dao;

import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProd;
import com.touchcomp.basementor.model.vo.AnexoSimplesNacional;
import com.touchcomp.basementor.model.vo.ApontamentoLocacaoEquipamento;
import com.touchcomp.basementor.model.vo.ApuracaoCofinsM605;
import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.ApuracaoIRPJReal;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.ApuracaoSimplesNacionalAnexo;
import com.touchcomp.basementor.model.vo.ApuracaoTitulosCartaoDebCred;
import com.touchcomp.basementor.model.vo.ApuracaoValoresCooperados;
import com.touchcomp.basementor.model.vo.ArquivamentoDocItens;
import com.touchcomp.basementor.model.vo.AtualizacaoFormulacoesLinProd;
import com.touchcomp.basementor.model.vo.AutConsumoAtivo;
import com.touchcomp.basementor.model.vo.BaixaBem;
import com.touchcomp.basementor.model.vo.BaixaChequeTerceiros;
import com.touchcomp.basementor.model.vo.BalancaRodoviario;
import com.touchcomp.basementor.model.vo.BandeiraTEF;
import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.BeneficiarioPlanoSaudeFolha;
import com.touchcomp.basementor.model.vo.BicoBombaCombustivel;
import com.touchcomp.basementor.model.vo.BloqueioTitulos;
import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.BombaCombustivel;
import com.touchcomp.basementor.model.vo.BorderoChequeTerceirosMovBancario;
import com.touchcomp.basementor.model.vo.BorderoChequesTerceiros;
import com.touchcomp.basementor.model.vo.BorderoPagamento;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CNAE;
import com.touchcomp.basementor.model.vo.CadastroBeneficioRefeicaoCesta;
import com.touchcomp.basementor.model.vo.CadastroEventoConsignado;
import com.touchcomp.basementor.model.vo.CadastroPlanoSaude;
import com.touchcomp.basementor.model.vo.CadastroRateioPensaoAlimenticia;
import com.touchcomp.basementor.model.vo.CadastroReducaoColaborador;
import com.touchcomp.basementor.model.vo.CadastroReducaoSuspensaoContrato;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CategoriaPessoaModFiscal;
import com.touchcomp.basementor.model.vo.CategoriaSefip;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.CentroResultadoContFin;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ClassificacaoContaBancaria;
import com.touchcomp.basementor.model.vo.ClassificacaoEvtOsPCP;
import com.touchcomp.basementor.model.vo.ClassificacaoFornecedor;
import com.touchcomp.basementor.model.vo.ClassificacaoNecessidadeCompra;
import com.touchcomp.basementor.model.vo.ClassificacaoRepresentantes;
import com.touchcomp.basementor.model.vo.ClassificacaoTributaria;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFinancContSistemas;
import com.touchcomp.basementor.model.vo.CnabFolhaAtivos;
import com.touchcomp.basementor.model.vo.CodigoAtividadeEcPisCofins;
import com.touchcomp.basementor.model.vo.CodigoBarrasEmbProducao;
import com.touchcomp.basementor.model.vo.CodigoReceitaContribuicaoPrevidenciaria;
import com.touchcomp.basementor.model.vo.CodigoReceitaObrigacaoFiscal;
import com.touchcomp.basementor.model.vo.CodigoTributacaoDia;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.ConciliacaoBancaria;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelCotCompra;
import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelEventos;
import com.touchcomp.basementor.model.vo.ConferenciaNFTerceiros;
import com.touchcomp.basementor.model.vo.ConfigValPedidos;
import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.ControleEntregaNotaPropria;
import com.touchcomp.basementor.model.vo.ConvenioPlanoSaude;
import com.touchcomp.basementor.model.vo.Cooperado;
import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.CronogramaOrdemServico;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.DadosFiscaisUF;
import com.touchcomp.basementor.model.vo.DevolucaoPedComercio;
import com.touchcomp.basementor.model.vo.DevolucaoPedComercioPedidos;
import com.touchcomp.basementor.model.vo.DevolucaoVendas;
import com.touchcomp.basementor.model.vo.DevolucaoVendasNFCe;
import com.touchcomp.basementor.model.vo.DevolucaoVendasNFPropria;
import com.touchcomp.basementor.model.vo.DevolucaoVendasNFTerceiros;
import com.touchcomp.basementor.model.vo.DiaSemana;
import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivo;
import com.touchcomp.basementor.model.vo.DistribuicaoSobraCooperado;
import com.touchcomp.basementor.model.vo.EmissaoAvisoTrabalhado;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.EsocAmbienteTrabalho;
import com.touchcomp.basementor.model.vo.EsocCadastroEquipamentoIndividualEpi;
import com.touchcomp.basementor.model.vo.EsocCadastroEstabelcimento;
import com.touchcomp.basementor.model.vo.EsocCadastroLotacaoTributaria;
import com.touchcomp.basementor.model.vo.EsocCadastroMedicoResponsavel;
import com.touchcomp.basementor.model.vo.EsocCategoriaTrabalhador;
import com.touchcomp.basementor.model.vo.EsocCondicoesAmbientaisTrabalho;
import com.touchcomp.basementor.model.vo.EsocContSindical;
import com.touchcomp.basementor.model.vo.EsocEvento;
import com.touchcomp.basementor.model.vo.EsocFechamentoEventosPeriodicos;
import com.touchcomp.basementor.model.vo.EsocFechamentoFolha;
import com.touchcomp.basementor.model.vo.EsocIdProcessoJudicial;
import com.touchcomp.basementor.model.vo.EsocIndicacaoResultados;
import com.touchcomp.basementor.model.vo.EsocIndicativoAdmissao;
import com.touchcomp.basementor.model.vo.EsocIndicativoConstrutora;
import com.touchcomp.basementor.model.vo.EsocIndicativoContPrevidenciario;
import com.touchcomp.basementor.model.vo.EsocIndicativoCooperativa;
import com.touchcomp.basementor.model.vo.EsocIndicativoMateriaProcesso;
import com.touchcomp.basementor.model.vo.EsocIndicativoSuspensaoExigibilidade;
import com.touchcomp.basementor.model.vo.EsocInsercaoRecibo;
import com.touchcomp.basementor.model.vo.EsocLoteEventos;
import com.touchcomp.basementor.model.vo.EsocMonSaudeDadosExame;
import com.touchcomp.basementor.model.vo.EsocMonitoramentoSaude;
import com.touchcomp.basementor.model.vo.EsocMotivoAfastamento;
import com.touchcomp.basementor.model.vo.EsocMotivoDesligamento;
import com.touchcomp.basementor.model.vo.EsocMtvCancAvPrevio;
import com.touchcomp.basementor.model.vo.EsocNaturezaJuridica;
import com.touchcomp.basementor.model.vo.EsocOrdemExame;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.EsocProcedimentosDiagnosticos;
import com.touchcomp.basementor.model.vo.EsocReaberturaEventos;
import com.touchcomp.basementor.model.vo.EsocResultadoAso;
import com.touchcomp.basementor.model.vo.EsocRubricaIrrf;
import com.touchcomp.basementor.model.vo.EsocSituacaoPessoaFisica;
import com.touchcomp.basementor.model.vo.EsocSituacaoPessoaJuridica;
import com.touchcomp.basementor.model.vo.EsocSolicitacaoPagamentoContigencia;
import com.touchcomp.basementor.model.vo.EsocTipoAcidenteTrabalho;
import com.touchcomp.basementor.model.vo.EsocTipoAcordoConvencao;
import com.touchcomp.basementor.model.vo.EsocTipoAdmissao;
import com.touchcomp.basementor.model.vo.EsocTipoAvisoPrevio;
import com.touchcomp.basementor.model.vo.EsocTipoContratoHorario;
import com.touchcomp.basementor.model.vo.EsocTipoExameOcupacional;
import com.touchcomp.basementor.model.vo.EsocTipoInscricaoEmpregador;
import com.touchcomp.basementor.model.vo.EsocTipoJornadaTrabalho;
import com.touchcomp.basementor.model.vo.EsocTipoLotacao;
import com.touchcomp.basementor.model.vo.EsocUtilizaEpc;
import com.touchcomp.basementor.model.vo.EsocUtilizaEpi;
import com.touchcomp.basementor.model.vo.EtiqItemProdutoEmbalagem;
import com.touchcomp.basementor.model.vo.EventoCTe;
import com.touchcomp.basementor.model.vo.EventoCancelamentoManifestoCte;
import com.touchcomp.basementor.model.vo.EventoCooperado;
import com.touchcomp.basementor.model.vo.EventoEncerramentoManifestoCte;
import com.touchcomp.basementor.model.vo.EvtCTeCartaCorrecao;
import com.touchcomp.basementor.model.vo.ExclusaoEventosEsocial;
import com.touchcomp.basementor.model.vo.ExportacaoArquivoConveniosFolha;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.FechamentoPedidoComercio;
import com.touchcomp.basementor.model.vo.FormaPagamento;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GeracaoArquivosBI;
import com.touchcomp.basementor.model.vo.GeracaoNfeAutomatizada;
import com.touchcomp.basementor.model.vo.GeracaoOutrosTitulosFolha;
import com.touchcomp.basementor.model.vo.GeracaoReciboRpa;
import com.touchcomp.basementor.model.vo.GeracaoTitulos;
import com.touchcomp.basementor.model.vo.GeracaoTitulosFolhaPagamento;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.GrupoApuracaoLocacao;
import com.touchcomp.basementor.model.vo.GrupoApuracaoVlrContSistemas;
import com.touchcomp.basementor.model.vo.GrupoCarteiraCobrRel;
import com.touchcomp.basementor.model.vo.GrupoCondicoesPagamentoRel;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.GrupoProdutos;
import com.touchcomp.basementor.model.vo.GrupoTipoItemSpedRel;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.IdentificacaoAmbienteEsocial;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.IndicadorSituacaoEspecial;
import com.touchcomp.basementor.model.vo.InfAdicionalPessoa;
import com.touchcomp.basementor.model.vo.IntegracaoFinanceiroRh;
import com.touchcomp.basementor.model.vo.IntegracaoMovimentoFolha;
import com.touchcomp.basementor.model.vo.IntervaloControleCont;
import com.touchcomp.basementor.model.vo.IntervaloControleGer;
import com.touchcomp.basementor.model.vo.ItemConciliacaoMovimento;
import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.ItemDuplicataTransporte;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.ItemLeituraArquivoPonto;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemPackingEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.ItemRemessaFolhaCnab;
import com.touchcomp.basementor.model.vo.ItemRetornoCnab;
import com.touchcomp.basementor.model.vo.ItemSaneamentoDadosColaborador;
import com.touchcomp.basementor.model.vo.ItemServicoRPS;
import com.touchcomp.basementor.model.vo.LancContAdicDocFinanceiro;
import com.touchcomp.basementor.model.vo.LancamentoAtestado;
import com.touchcomp.basementor.model.vo.LancamentoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.LancamentoEventoCooperado;
import com.touchcomp.basementor.model.vo.LancamentoFrete;
import com.touchcomp.basementor.model.vo.LancamentoFreteStatus;
import com.touchcomp.basementor.model.vo.LayoutFolhaPagamento;
import com.touchcomp.basementor.model.vo.LiberacaoLotesFab;
import com.touchcomp.basementor.model.vo.LiberacaoMTC;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosFinanceiro;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosFiscal;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosQualidade;
import com.touchcomp.basementor.model.vo.LiberacaoTitulos;
import com.touchcomp.basementor.model.vo.LocalTrabalhoColaboradorCidade;
import com.touchcomp.basementor.model.vo.LogExclusaoFechamentoPeriodo;
import com.touchcomp.basementor.model.vo.LogTitulos;
import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;
import com.touchcomp.basementor.model.vo.LoteEventosNFe;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.LoteGuiaGNRE;
import com.touchcomp.basementor.model.vo.LoteLancamentoEventoCooperado;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.ManutencaoValoresPercAddSalario;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.MensagensVersaoMentor;
import com.touchcomp.basementor.model.vo.MetaControleContabil;
import com.touchcomp.basementor.model.vo.MetaControleGerencial;
import com.touchcomp.basementor.model.vo.ModalidadeIcms;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnicaContratoLocacao;
import com.touchcomp.basementor.model.vo.ModeloFiscalCbsIbs;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.ModeloLancBancario;
import com.touchcomp.basementor.model.vo.ModeloPneu;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.MotivoAquisicaoPref;
import com.touchcomp.basementor.model.vo.Motorista;
import com.touchcomp.basementor.model.vo.NFCe;
import com.touchcomp.basementor.model.vo.NFCeOpcoes;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.NotaContratoLocacao;
import com.touchcomp.basementor.model.vo.ObjectObsDinamica;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesContTransp;
import com.touchcomp.basementor.model.vo.OpcoesContabeisFiscal;
import com.touchcomp.basementor.model.vo.OpcoesESocial;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoCliente;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.OpcoesPedidoComercio;
import com.touchcomp.basementor.model.vo.OpcoesTicketFiscal;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.OutrosPreEventoOsLProd;
import com.touchcomp.basementor.model.vo.PackingEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.ParamCentroEstoque;
import com.touchcomp.basementor.model.vo.ParametrizacaoAmbienteTrabalhoFuncao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbComProd;
import com.touchcomp.basementor.model.vo.ParametrizacaoEventosAdmissao;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.PedidosTransportes;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.PontoColaborador;
import com.touchcomp.basementor.model.vo.PreCotacaoVendas;
import com.touchcomp.basementor.model.vo.PreEventoOsLinhaProducao;
import com.touchcomp.basementor.model.vo.PreFaturamentoNF;
import com.touchcomp.basementor.model.vo.PreFaturamentoNFItem;
import com.touchcomp.basementor.model.vo.PreTabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.PrioridadeMarketing;
import com.touchcomp.basementor.model.vo.ProcessoEmissaoEventoEsocial;
import com.touchcomp.basementor.model.vo.ProcessoImportacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProgramacaoViagens;
import com.touchcomp.basementor.model.vo.Projeto;
import com.touchcomp.basementor.model.vo.ProjetoPCP;
import com.touchcomp.basementor.model.vo.PropostaComercial;
import com.touchcomp.basementor.model.vo.R1000;
import com.touchcomp.basementor.model.vo.R1070;
import com.touchcomp.basementor.model.vo.RamoAtividade;
import com.touchcomp.basementor.model.vo.RecisaoComplementar;
import com.touchcomp.basementor.model.vo.Regiao;
import com.touchcomp.basementor.model.vo.ReinfAquisicaoProdRural;
import com.touchcomp.basementor.model.vo.ReinfClassificacaoTributaria;
import com.touchcomp.basementor.model.vo.ReinfCodAtividadeEconomica;
import com.touchcomp.basementor.model.vo.ReinfComercializacaoProducaoRural;
import com.touchcomp.basementor.model.vo.ReinfIndAquisicaoProdRural;
import com.touchcomp.basementor.model.vo.ReinfIndicativoSuspensaoProcesso;
import com.touchcomp.basementor.model.vo.ReinfR2060;
import com.touchcomp.basementor.model.vo.ReinfR2099;
import com.touchcomp.basementor.model.vo.ReinfServicoConstrucaoCivil;
import com.touchcomp.basementor.model.vo.ReinfSituacaoPessoaJuridica;
import com.touchcomp.basementor.model.vo.ReinfTipoComercializacao;
import com.touchcomp.basementor.model.vo.ReinfTipoServico;
import com.touchcomp.basementor.model.vo.RemessaCnabAutorizacaoDebito;
import com.touchcomp.basementor.model.vo.RemessaCnabCobranca;
import com.touchcomp.basementor.model.vo.RemessaCnabPagamento;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.RenegociacaoTitulos;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.RetornoCnabCobranca;
import com.touchcomp.basementor.model.vo.RetornoCnabCobrancaTitulosNaoBaixados;
import com.touchcomp.basementor.model.vo.RetornoFolhaCnab;
import com.touchcomp.basementor.model.vo.RotaClientePedido;
import com.touchcomp.basementor.model.vo.RotaClientePedidoPedido;
import com.touchcomp.basementor.model.vo.RotaClientes;
import com.touchcomp.basementor.model.vo.SaneamentoDadosColaborador;
import com.touchcomp.basementor.model.vo.SearchClassUserPref;
import com.touchcomp.basementor.model.vo.SecfIndicadorPeriodo;
import com.touchcomp.basementor.model.vo.SecfTabelaDinamica;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoVendas;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.SpedContabil;
import com.touchcomp.basementor.model.vo.StatusFolhaPagamento;
import com.touchcomp.basementor.model.vo.StatusIntegracaoPonto;
import com.touchcomp.basementor.model.vo.StatusRelPessoaContato;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.SuiteVersao;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TabelaProcessosEsoc;
import com.touchcomp.basementor.model.vo.TanqueCombustivel;
import com.touchcomp.basementor.model.vo.TerminoTrabalhadorSemVinculo;
import com.touchcomp.basementor.model.vo.TicketFiscalTerceiros;
import com.touchcomp.basementor.model.vo.TipoAlteracaoSalarial;
import com.touchcomp.basementor.model.vo.TipoAlteracaoTitulo;
import com.touchcomp.basementor.model.vo.TipoBeneficioEmergencial;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoCarga;
import com.touchcomp.basementor.model.vo.TipoCnab;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.TipoEmissaoManifestoCte;
import com.touchcomp.basementor.model.vo.TipoEstabilidade;
import com.touchcomp.basementor.model.vo.TipoEventoEsocial;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.TipoMedidaCargaCte;
import com.touchcomp.basementor.model.vo.TipoOcorrenciaPonto;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.TipoPagamentoFolha;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;
import com.touchcomp.basementor.model.vo.TipoRemessaCnab;
import com.touchcomp.basementor.model.vo.TipoTransportadorMDFe;
import com.touchcomp.basementor.model.vo.TiposDefeitos;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.TransfEstoquePCPLin;
import com.touchcomp.basementor.model.vo.TransferenciaContaValor;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnificacaoPedido;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.Veiculo;
import com.touchcomp.basementor.model.vo.VerbasRescisorias;
import com.touchcomp.basementor.model.vo.VersaoManifestoCte;

import mentor.dao.impl.BorderoTitulosDAO;
import mentor.dao.impl.NotaFiscalTerceirosDAO;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.impl.DAOApuracaoPisCofins;
import mentorcore.dao.impl.DAOArquivoRetornoCnab;
import mentorcore.dao.impl.DAOBaixaBem;
import mentorcore.dao.impl.DAOBorderoPagamento;
import mentorcore.dao.impl.DAOEventoCancelamentoManifestoCte;
import mentorcore.dao.impl.DAOEventoEncerramentoManifestoCte;
import mentorcore.dao.impl.DAOIntegracaoTaxaCambial;
import mentorcore.dao.impl.DAONotaContratoLocacaoCore;
import mentorcore.dao.impl.DAOPessoa;
import mentorcore.dao.impl.DAOPlanoConta;
import mentorcore.dao.impl.DAOPreTabelaPrecoBase;
import mentorcore.dao.impl.DAORepresentante;
import mentorcore.dao.impl.DAOGeracaoReciboRPA;
import mentorcore.dao.impl.DAOSaldoEstProprio;
import mentorcore.dao.impl.DAOTabelaCalculoFrete;
import mentorcore.dao.impl.DAOTitulo;
import mentorcore.dao.impl.DAOTransferenciaContaValor;
import mentorcore.dao.impl.DAOTransportador;

/**
 * The DAO of each entity: the program's own DAO class where there is one, else a base DAO of the
 * entity class.
 */
public class CoreDAOFactory {

    /**
     * Created eagerly when the class is first initialized and never replaced; it holds no DAOs or
     * other fields, so all callers share nothing through it but its methods.
     */
    private static final CoreDAOFactory instance = new CoreDAOFactory();

    /**
     * The class declares no constructor, so new CoreDAOFactory() still compiles and behaves the
     * same as this instance; the accessor only spares creating one.
     */
    public static CoreDAOFactory getInstance() {
        return instance;
    }

    /**
     * A DAO of the given entity class.
     */
    public CoreBaseDAO getDAOCoreGenericDAO(Class voClass) {
        // The class is stored as given, with no check that it is non-null or mapped by Hibernate;
        // a bad class shows only when the DAO's first query or save uses it, for example findAll
        // creating its criteria from getVOClass().
        return new CoreBaseDAO(voClass);
    }

    /**
     * A new DAO of the program's class of this name (mentor.dao.impl), found by name so that the
     * core holds no part of the program.
     */
    private static CoreBaseDAO dao(String className) {
        // The name must be a full class name. A class without a no-argument constructor, or with
        // one that is not accessible or that throws, ends up as the ReflectiveOperationException
        // caught below.
        try {
            // The cast is outside the catch, so a class that exists but does not extend
            // CoreBaseDAO throws ClassCastException rather than IllegalStateException;
            // Class.forName also initializes the class, running its static initializers on the
            // first call.
            return (CoreBaseDAO) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            // The cause is kept, so the missing class or the constructor's own exception is still
            // in the stack trace; the message itself names only className.
            throw new IllegalStateException("DAO " + className + " nao disponivel.", ex);
        }
    }

    /**
     * The entity class of this name, for the DAOs whose entity is not in the build yet: their
     * getter fails with the entity's name.
     */
    private static Class vo(String simpleName) {
        // The lookup runs each time a getter built on it is called, not when the factory loads, so
        // an absent entity breaks only its own getter and every other DAO is still handed out.
        try {
            // simpleName is appended to the model package, so it must be a bare class name with no
            // package; ClassNotFoundException is the only exception turned into the message below.
            return Class.forName("com.touchcomp.basementor.model.vo." + simpleName);
        } catch (ClassNotFoundException ex) {
            // IllegalStateException is unchecked, so getters built on vo declare no exception and
            // callers meet it only at run time.
            throw new IllegalStateException("Entidade " + simpleName + " nao existe nesta versao do sistema.", ex);
        }
    }

    /**
     * findAll() on this DAO passes a null order, so LoteGuiaGNRE rows come back in whatever order
     * the database gives. This getter and DAOReinfTipoComercializacao are the two named without
     * the get prefix, and callers must use the names as they stand.
     */
    public CoreBaseDAO DAOLoteGuiaGNRE() {
        return new CoreBaseDAO(LoteGuiaGNRE.class);
    }

    /**
     * findAll(String) trims the order before its emptiness check, so blank text such as "  " also
     * gives an unordered list of ReinfTipoComercializacao instead of a criteria error.
     */
    public CoreBaseDAO DAOReinfTipoComercializacao() {
        return new CoreBaseDAO(ReinfTipoComercializacao.class);
    }

    /**
     * findByPrimaryKey(null) on this DAO returns null at once and opens no transaction. Any other
     * id is cast to Serializable inside the transaction work, so an id that is not serializable
     * fails there with a ClassCastException.
     */
    public CoreBaseDAO getDAOAfastamentoColaborador() {
        return new CoreBaseDAO(AfastamentoColaborador.class);
    }

    /**
     * saveOrUpdate on this DAO may return an object other than the one passed. When the session
     * already holds another AnalisePrVendaProd with the same identifier, the passed one is merged
     * onto it and the merged copy is returned, so callers should keep the return value.
     */
    public CoreBaseDAO getDAOAnalisePrVendaProd() {
        return new CoreBaseDAO(AnalisePrVendaProd.class);
    }

    /**
     * update on this DAO uses the same save and the same merge fallback as saveOrUpdate but skips
     * the orphan pass, so rows dropped from the plain lists of a rebuilt AnexoSimplesNacional are
     * not deleted by it. A new object passed to it is inserted.
     */
    public CoreBaseDAO getDAOAnexoSimplesNacional() {
        return new CoreBaseDAO(AnexoSimplesNacional.class);
    }

    /**
     * delete on this DAO handles a NonUniqueObjectException by reading the instance the session
     * holds, found by the passed object's Hibernate class and identifier, and deleting that one
     * instead. It returns true whenever no exception escapes.
     */
    public CoreBaseDAO getDAOApontamentoLocacaoEquipamento() {
        return new CoreBaseDAO(ApontamentoLocacaoEquipamento.class);
    }

    /**
     * findByCriteria(attribute, value, code, order, ascending) resolves the operator code before
     * any transaction starts. An unknown code therefore reaches the caller as an
     * IllegalArgumentException that carries the code, not as an ExceptionDatabase.
     */
    public CoreBaseDAO getDAOApuracaoCofinsM605() {
        return new CoreBaseDAO(ApuracaoCofinsM605.class);
    }

    /**
     * The class is ApuracaoComissaoRepresentante, which the getter's shorter name does not spell
     * out, so a search by the class name will not find this getter.
     */
    public CoreBaseDAO getDAOApuracaoComissaoRep() {
        return new CoreBaseDAO(ApuracaoComissaoRepresentante.class);
    }

    /**
     * The entity is looked up as SecfApuracaoCsll on every call; when the model package lacks it,
     * the call throws IllegalStateException naming SecfApuracaoCsll rather than this getter.
     */
    public CoreBaseDAO getDAOApuracaoCsllSpedECF() {
        return new CoreBaseDAO(vo("SecfApuracaoCsll"));
    }

    /**
     * findByCriteriaUniqueResult on this DAO returns null when no ApuracaoIRPJReal matches and
     * fails through Hibernate's uniqueResult when more than one does, so its filter must select at
     * most one row.
     */
    public CoreBaseDAO getDAOApuracaoIRPJReal() {
        return new CoreBaseDAO(ApuracaoIRPJReal.class);
    }

    /**
     * getExpression on this DAO takes the operator as the enum itself, as a Number, or as text.
     * Text of digits such as " 3 " is trimmed and read as code 3, while "-1" is not all digits and
     * goes to EnumConstantsCriteria.valueOf, which throws IllegalArgumentException.
     */
    public CoreBaseDAO getDAOApuracaoLocacaoContrato() {
        return new CoreBaseDAO(ApuracaoLocacaoContrato.class);
    }

    /**
     * The declared type is CoreBaseDAO although the object is a DAOApuracaoPisCofins, so callers
     * need a cast to reach its own methods. The entity class it reports comes from its no-argument
     * constructor, not from this getter.
     */
    public CoreBaseDAO getDAOApuracaoPisCofins() {
        return new DAOApuracaoPisCofins();
    }

    /**
     * The entity is looked up by the name ApuracaoQuantidadeBancoHoras on every call, and the call
     * fails with IllegalStateException when the model package lacks it.
     */
    public CoreBaseDAO getDAOApuracaoQuantidadeBancoHoras() {
        return new CoreBaseDAO(vo("ApuracaoQuantidadeBancoHoras"));
    }

    /**
     * executeHQL on any DAO from this factory ignores the DAO's entity class, because the HQL text
     * names its own entities; this DAO's ApuracaoSimplesNacionalAnexo plays no part in such
     * queries.
     */
    public CoreBaseDAO getDAOApuracaoSimplesNacionalAnexo() {
        return new CoreBaseDAO(ApuracaoSimplesNacionalAnexo.class);
    }

    /**
     * executeHQL binds a Collection value with setParameterList, as for an IN list, and any other
     * value with setParameter. A null map runs the query with no parameters bound.
     */
    public CoreBaseDAO getDAOApuracaoTitulosCartaoDebCred() {
        return new CoreBaseDAO(ApuracaoTitulosCartaoDebCred.class);
    }

    /**
     * executeHQL turns each map key into a parameter name with String.valueOf, so an Integer key 1
     * binds the parameter named "1". It runs directly on the session, outside the transaction
     * wrapper that the finders use.
     */
    public CoreBaseDAO getDAOApuracaoValoresCooperados() {
        return new CoreBaseDAO(ApuracaoValoresCooperados.class);
    }

    /**
     * The entity is Ano13oSalario, found by name; when tracing where its rows are read, go by that
     * class rather than by this getter's name.
     */
    public CoreBaseDAO getDAOApuracaoValoresDecimoTerceiro() {
        return new CoreBaseDAO(vo("Ano13oSalario"));
    }

    /**
     * evict on this DAO detaches the object from the current session at once, with no transaction
     * and no flush, so a later flush does not write any change made to that object.
     */
    public CoreBaseDAO getDAOArquivamentoDocItens() {
        return new CoreBaseDAO(ArquivamentoDocItens.class);
    }

    /**
     * Returned with its own type, so its own methods are reachable without a cast; a new one is
     * built with its no-argument constructor on every call.
     */
    public DAOArquivoRetornoCnab getDAOArquivoRetornoCnab() {
        return new DAOArquivoRetornoCnab();
    }

    /**
     * lock on this DAO builds a lock request from the given LockMode and applies it to the object
     * directly on the session, outside the transaction wrapper that saves and finders go through.
     */
    public CoreBaseDAO getDAOAtualizacaoFormulacoesLinProd() {
        return new CoreBaseDAO(AtualizacaoFormulacoesLinProd.class);
    }

    /**
     * saveOrUpdateCollection on this DAO saves each element through saveOrUpdate within one
     * wrapped call and discards each return value, so a merged copy that replaces an element is
     * not put back into the collection.
     */
    public CoreBaseDAO getDAOAutConsumoAtivo() {
        return new CoreBaseDAO(AutConsumoAtivo.class);
    }

    /**
     * Built directly with its own type and no arguments, so each call gives a DAO of its own that
     * carries nothing from earlier calls.
     */
    public DAOBaixaBem getDAOBaixaBem() {
        return new DAOBaixaBem();
    }

    /**
     * The class is BaixaChequeTerceiros, which the getter's name spells differently, so go by the
     * class when searching for where its rows are saved.
     */
    public CoreBaseDAO getDAOBaixaChequeteTerceiros() {
        return new CoreBaseDAO(BaixaChequeTerceiros.class);
    }

    /**
     * deleteCollection on this DAO deletes in the collection's iteration order and flushes after
     * each delete, so deleting a row before the rows that still point at it can make that row's
     * flush fail.
     */
    public CoreBaseDAO getDAOBalancaRodoviario() {
        return new CoreBaseDAO(BalancaRodoviario.class);
    }

    /**
     * The error message of any wrapped call is built from the whole cause chain: the outer
     * message, then each cause's non-null message on a new line. Outer "A" with cause "B" gives
     * "A", a line break, then "B"; an outer null message starts from the first non-null cause.
     */
    public CoreBaseDAO getDAOBandeiraTEF() {
        return new CoreBaseDAO(BandeiraTEF.class);
    }

    /**
     * The message loop ends at a cause that names itself as its cause, and that cause's message is
     * left out, so a self-referencing chain cannot loop forever.
     */
    public CoreBaseDAO getDAOBem() {
        return new CoreBaseDAO(Bem.class);
    }

    /**
     * saveOrUpdate first runs the orphan pass, which returns at once for an object the session
     * already holds, so for a BeneficiarioPlanoSaudeFolha read in this same session saveOrUpdate
     * only saves and flushes.
     */
    public CoreBaseDAO getDAOBeneficiarioPlanoSaudeFolha() {
        return new CoreBaseDAO(BeneficiarioPlanoSaudeFolha.class);
    }

    /**
     * The orphan pass keeps an identity set of the objects it has visited, so two records that
     * point at each other are each walked once and the recursion ends.
     */
    public CoreBaseDAO getDAOBicoBombaCombustivel() {
        return new CoreBaseDAO(BicoBombaCombustivel.class);
    }

    /**
     * The orphan pass returns early for a record with no identifier, such as a new one, which has
     * no saved rows to compare against, and for one whose key the session already holds.
     */
    public CoreBaseDAO getDAOBloqueioTitulos() {
        return new CoreBaseDAO(BloqueioTitulos.class);
    }

    /**
     * After removing orphans, the pass flushes and then evicts the saved copy it read, so the
     * saveOrUpdate of the rebuilt object that follows does not meet a second instance with the
     * same key.
     */
    public CoreBaseDAO getDAOBoletoTitulo() {
        return new CoreBaseDAO(BoletoTitulo.class);
    }

    /**
     * Only lists mapped with orphan delete that are plain collections rather than Hibernate's
     * persistent ones are compared, since a persistent collection already records its own
     * removals.
     */
    public CoreBaseDAO getDAOBombaCombustivel() {
        return new CoreBaseDAO(BombaCombustivel.class);
    }

    /**
     * Rows are kept by identifier. Each element of the rebuilt list adds its identifier to a set,
     * and rows of the saved list whose identifier is not in the set are removed. With saved ids 1,
     * 2 and 3 and a rebuilt list holding 1 and 3, row 2 is removed and is deleted at the flush.
     */
    public CoreBaseDAO getDAOBorderoChequeTerceirosMovBancario() {
        return new CoreBaseDAO(BorderoChequeTerceirosMovBancario.class);
    }

    /**
     * A single record held with orphan delete is also compared by identifier. When the saved
     * record holds a different record from the rebuilt one, or the rebuilt one holds none, the
     * saved record's field is set to null, so that the flush deletes the old record.
     */
    public CoreBaseDAO getDAOBorderoChequesTerceiros() {
        return new CoreBaseDAO(BorderoChequesTerceiros.class);
    }

    /**
     * Built directly with its own type; callers reach its own methods without a cast, and each
     * call gives a new instance.
     */
    public DAOBorderoPagamento getDAOBorderoPagamento() {
        return new DAOBorderoPagamento();
    }

    /**
     * Built directly from the class in mentor.dao.impl and returned with its own type, unlike the
     * getters that reach that package by name through dao.
     */
    public BorderoTitulosDAO getDAOBorderoTitulos() {
        return new BorderoTitulosDAO();
    }

    /**
     * findByCriteria(BaseCriteria) runs the criteria as given, so the entity it searches is the
     * one the criteria was created for, not this DAO's class. Only the attribute forms and findAll
     * use getVOClass().
     */
    public CoreBaseDAO getDAOBusinessIntelligence() {
        return new CoreBaseDAO(BusinessIntelligence.class);
    }

    /**
     * findByCriteria with ascending false orders by descend on the given attribute; a null or
     * blank order leaves ascending unused and the rows unordered.
     */
    public CoreBaseDAO getDAOCNAE() {
        return new CoreBaseDAO(CNAE.class);
    }

    /**
     * findByCriteriaUniqueResult(attribute, value, code) resolves the code in the same way as the
     * list form, so an unknown code throws IllegalArgumentException before any query on
     * CadastroBeneficioRefeicaoCesta runs.
     */
    public CoreBaseDAO getDAOCadastroBeneficioRefeicaoCesta() {
        return new CoreBaseDAO(CadastroBeneficioRefeicaoCesta.class);
    }

    public CoreBaseDAO getDAOCadastroEventoConsignado() {
        return new CoreBaseDAO(CadastroEventoConsignado.class);
    }

    public CoreBaseDAO getDAOCadastroPlanoSaude() {
        return new CoreBaseDAO(CadastroPlanoSaude.class);
    }

    public CoreBaseDAO getDAOCadastroRateioPensaoAlimenticia() {
        return new CoreBaseDAO(CadastroRateioPensaoAlimenticia.class);
    }

    public CoreBaseDAO getDAOCadastroReducaoColaborador() {
        return new CoreBaseDAO(CadastroReducaoColaborador.class);
    }

    public CoreBaseDAO getDAOCadastroReducaoSuspensaoContrato() {
        return new CoreBaseDAO(CadastroReducaoSuspensaoContrato.class);
    }

    public CoreBaseDAO getDAOCarteiraCobranca() {
        return new CoreBaseDAO(CarteiraCobranca.class);
    }

    public CoreBaseDAO getDAOCategoriaPessoa() {
        return new CoreBaseDAO(CategoriaPessoa.class);
    }

    public CoreBaseDAO getDAOCategoriaPessoaModFiscal() {
        return new CoreBaseDAO(CategoriaPessoaModFiscal.class);
    }

    /**
     * The class is CategoriaSefip, whose letter case differs from this getter's name.
     */
    public CoreBaseDAO getDAOCategoriaSEFIP() {
        return new CoreBaseDAO(CategoriaSefip.class);
    }

    public CoreBaseDAO getDAOCentroCusto() {
        return new CoreBaseDAO(CentroCusto.class);
    }

    public CoreBaseDAO getDAOCentroEstoque() {
        return new CoreBaseDAO(CentroEstoque.class);
    }

    public CoreBaseDAO getDAOCentroResultadoContFin() {
        return new CoreBaseDAO(CentroResultadoContFin.class);
    }

    public CoreBaseDAO getDAOCfop() {
        return new CoreBaseDAO(Cfop.class);
    }

    public CoreBaseDAO getDAOCidade() {
        return new CoreBaseDAO(Cidade.class);
    }

    /**
     * The entity is looked up by the name ClassificacaoAtestado on each call, like the getter
     * after it for ClassificacaoColaborador.
     */
    public CoreBaseDAO getDAOClassificacaoAtestado() {
        return new CoreBaseDAO(vo("ClassificacaoAtestado"));
    }

    public CoreBaseDAO getDAOClassificacaoColaborador() {
        return new CoreBaseDAO(vo("ClassificacaoColaborador"));
    }

    public CoreBaseDAO getDAOClassificacaoContaBancaria() {
        return new CoreBaseDAO(ClassificacaoContaBancaria.class);
    }

    public CoreBaseDAO getDAOClassificacaoEvtOsPCP() {
        return new CoreBaseDAO(ClassificacaoEvtOsPCP.class);
    }

    public CoreBaseDAO getDAOClassificacaoFornecedor() {
        return new CoreBaseDAO(ClassificacaoFornecedor.class);
    }

    public CoreBaseDAO getDAOClassificacaoNecessidadeCompra() {
        return new CoreBaseDAO(ClassificacaoNecessidadeCompra.class);
    }

    public CoreBaseDAO getDAOClassificacaoRepresentantes() {
        return new CoreBaseDAO(ClassificacaoRepresentantes.class);
    }

    public CoreBaseDAO getDAOClassificacaoTributaria() {
        return new CoreBaseDAO(ClassificacaoTributaria.class);
    }

    /**
     * getVOClass() on this DAO returns Cliente.class, the class passed here, which
     * findByPrimaryKey and findAll use to choose the entity.
     */
    public CoreBaseDAO getDAOCliente() {
        return new CoreBaseDAO(Cliente.class);
    }

    public CoreBaseDAO getDAOClienteFinancContSistemas() {
        return new CoreBaseDAO(ClienteFinancContSistemas.class);
    }

    public CoreBaseDAO getDAOCnabFolhaAtivos() {
        return new CoreBaseDAO(CnabFolhaAtivos.class);
    }

    public CoreBaseDAO getDAOCodigoAtividadeEcPisCofins() {
        return new CoreBaseDAO(CodigoAtividadeEcPisCofins.class);
    }

    public CoreBaseDAO getDAOCodigoBarrasEmbProducao() {
        return new CoreBaseDAO(CodigoBarrasEmbProducao.class);
    }

    public CoreBaseDAO getDAOCodigoReceitaContribuicaoPrevidenciaria() {
        return new CoreBaseDAO(CodigoReceitaContribuicaoPrevidenciaria.class);
    }

    public CoreBaseDAO getDAOCodigoReceitaObrigacaoFiscal() {
        return new CoreBaseDAO(CodigoReceitaObrigacaoFiscal.class);
    }

    public CoreBaseDAO getDAOCodigoTributacaoDia() {
        return new CoreBaseDAO(CodigoTributacaoDia.class);
    }

    /**
     * Built by name through dao, so no import of ColaboradorDAO is needed here; each call creates
     * a new instance, and a missing class throws IllegalStateException naming it.
     */
    public CoreBaseDAO getDAOColaborador() {
        return dao("mentor.dao.impl.ColaboradorDAO");
    }

    /**
     * Built by name through dao, like the getter before it; a class that exists but is not a
     * CoreBaseDAO fails with ClassCastException instead.
     */
    public CoreBaseDAO getDAOColaboradorSalario() {
        return dao("mentor.dao.impl.ColaboradorSalarioDAO");
    }

    public CoreBaseDAO getDAOComponenteFrete() {
        return new CoreBaseDAO(ComponenteFrete.class);
    }

    /**
     * getExpression with a null operator turns it into the text "null", which is not all digits
     * and goes to EnumConstantsCriteria.valueOf, so it throws IllegalArgumentException rather than
     * returning a restriction.
     */
    public CoreBaseDAO getDAOConciliacaoBancaria() {
        return new CoreBaseDAO(ConciliacaoBancaria.class);
    }

    public CoreBaseDAO getDAOCondicoesPagamento() {
        return new CoreBaseDAO(CondicoesPagamento.class);
    }

    public CoreBaseDAO getDAOConfPlanilhaExcelCotCompra() {
        return new CoreBaseDAO(ConfPlanilhaExcelCotCompra.class);
    }

    public CoreBaseDAO getDAOConfPlanilhaExcelEventos() {
        return new CoreBaseDAO(ConfPlanilhaExcelEventos.class);
    }

    public CoreBaseDAO getDAOConferenciaNFTerceiros() {
        return new CoreBaseDAO(ConferenciaNFTerceiros.class);
    }

    public CoreBaseDAO getDAOConfigValPedidos() {
        return new CoreBaseDAO(ConfigValPedidos.class);
    }

    /**
     * Looked up by the name ConfiguracaoAjusteIcmsDocFiscal on each call; the DAO it gives works
     * like any other once built.
     */
    public CoreBaseDAO getDAOConfiguracaoAjusteIcmsDocFiscal() {
        return new CoreBaseDAO(vo("ConfiguracaoAjusteIcmsDocFiscal"));
    }

    public CoreBaseDAO getDAOConfiguracaoCertificado() {
        return new CoreBaseDAO(ConfiguracaoCertificado.class);
    }

    public CoreBaseDAO getDAOConjuntoTransportador() {
        return new CoreBaseDAO(ConjuntoTransportador.class);
    }

    public CoreBaseDAO getDAOConsumoAtivo() {
        return new CoreBaseDAO(ConsumoAtivo.class);
    }

    public CoreBaseDAO getDAOContaValores() {
        return new CoreBaseDAO(ContaValores.class);
    }

    /**
     * Looked up by the name ControleEntregaEquipamento on each call.
     */
    public CoreBaseDAO getDAOControleEntregaEquipamento() {
        return new CoreBaseDAO(vo("ControleEntregaEquipamento"));
    }

    public CoreBaseDAO getDAOControleEntregaNotaPropria() {
        return new CoreBaseDAO(ControleEntregaNotaPropria.class);
    }

    public CoreBaseDAO getDAOConvenioPlanoSaude() {
        return new CoreBaseDAO(ConvenioPlanoSaude.class);
    }

    public CoreBaseDAO getDAOCooperado() {
        return new CoreBaseDAO(Cooperado.class);
    }

    /**
     * getExpression passes an EnumConstantsCriteria operator straight on and parses only numbers
     * and text, so callers that already hold the enum skip the code lookup entirely.
     */
    public CoreBaseDAO getDAOCotacaoCompra() {
        return new CoreBaseDAO(CotacaoCompra.class);
    }

    public CoreBaseDAO getDAOCotacaoVendas() {
        return new CoreBaseDAO(CotacaoVendas.class);
    }

    public CoreBaseDAO getDAOCronogramaOrdemServico() {
        return new CoreBaseDAO(CronogramaOrdemServico.class);
    }

    public CoreBaseDAO getDAOCte() {
        return new CoreBaseDAO(Cte.class);
    }

    public CoreBaseDAO getDAODadosFiscaisUF() {
        return new CoreBaseDAO(DadosFiscaisUF.class);
    }

    /**
     * Looked up by the name DepartamentoColaborador on each call.
     */
    public CoreBaseDAO getDAODepartamentoColaborador() {
        return new CoreBaseDAO(vo("DepartamentoColaborador"));
    }

    public CoreBaseDAO getDAODevolucaoPedComercio() {
        return new CoreBaseDAO(DevolucaoPedComercio.class);
    }

    public CoreBaseDAO getDAODevolucaoPedComercioPedidos() {
        return new CoreBaseDAO(DevolucaoPedComercioPedidos.class);
    }

    public CoreBaseDAO getDAODevolucaoVendas() {
        return new CoreBaseDAO(DevolucaoVendas.class);
    }

    public CoreBaseDAO getDAODevolucaoVendasNFCe() {
        return new CoreBaseDAO(DevolucaoVendasNFCe.class);
    }

    public CoreBaseDAO getDAODevolucaoVendasNFPropria() {
        return new CoreBaseDAO(DevolucaoVendasNFPropria.class);
    }

    public CoreBaseDAO getDAODevolucaoVendasNFTerceiros() {
        return new CoreBaseDAO(DevolucaoVendasNFTerceiros.class);
    }

    public CoreBaseDAO getDAODiaSemana() {
        return new CoreBaseDAO(DiaSemana.class);
    }

    /**
     * The class is DiagnosticoOSAtivo, not a class named after this getter; go by the class.
     */
    public CoreBaseDAO getDAODiagnosticoOrdemServico() {
        return new CoreBaseDAO(DiagnosticoOSAtivo.class);
    }

    public CoreBaseDAO getDAODistribuicaoSobraCooperado() {
        return new CoreBaseDAO(DistribuicaoSobraCooperado.class);
    }

    public CoreBaseDAO getDAOEmissaoAvisoTrabalhado() {
        return new CoreBaseDAO(EmissaoAvisoTrabalhado.class);
    }

    public CoreBaseDAO getDAOEmpresa() {
        return new CoreBaseDAO(Empresa.class);
    }

    public CoreBaseDAO getDAOEquipamento() {
        return new CoreBaseDAO(Equipamento.class);
    }

    public CoreBaseDAO getDAOEsocAmbienteTrabalho() {
        return new CoreBaseDAO(EsocAmbienteTrabalho.class);
    }

    /**
     * The class is ReinfAquisicaoProdRural, the same class that getDAOReinfAquisicaoProdRural
     * uses, so both getters give DAOs that behave alike.
     */
    public CoreBaseDAO getDAOEsocAquisicaoProducaoRural() {
        return new CoreBaseDAO(ReinfAquisicaoProdRural.class);
    }

    public CoreBaseDAO getDAOEsocCadastroEquipamentoIndividualEpi() {
        return new CoreBaseDAO(EsocCadastroEquipamentoIndividualEpi.class);
    }

    /**
     * The class is EsocCadastroEstabelcimento, spelled as it stands, which differs from this
     * getter's name.
     */
    public CoreBaseDAO getDAOEsocCadastroEstabelecimento() {
        return new CoreBaseDAO(EsocCadastroEstabelcimento.class);
    }

    public CoreBaseDAO getDAOEsocCadastroMedicoResponsavel() {
        return new CoreBaseDAO(EsocCadastroMedicoResponsavel.class);
    }

    /**
     * The class is EsocCadastroLotacaoTributaria, which this getter's name does not match.
     */
    public CoreBaseDAO getDAOEsocCadastroTipoLotacao() {
        return new CoreBaseDAO(EsocCadastroLotacaoTributaria.class);
    }

    public CoreBaseDAO getDAOEsocCategoriaTrabalhador() {
        return new CoreBaseDAO(EsocCategoriaTrabalhador.class);
    }

    public CoreBaseDAO getDAOEsocCondicoesAmbientaisTrabalho() {
        return new CoreBaseDAO(EsocCondicoesAmbientaisTrabalho.class);
    }

    public CoreBaseDAO getDAOEsocContSindical() {
        return new CoreBaseDAO(EsocContSindical.class);
    }

    public CoreBaseDAO getDAOEsocEvento() {
        return new CoreBaseDAO(EsocEvento.class);
    }

    public CoreBaseDAO getDAOEsocFechamentoEventosPeriodicos() {
        return new CoreBaseDAO(EsocFechamentoEventosPeriodicos.class);
    }

    public CoreBaseDAO getDAOEsocFechamentoFolha() {
        return new CoreBaseDAO(EsocFechamentoFolha.class);
    }

    /**
     * Looked up by the name EsocGrauExpAgentNocivos on each call.
     */
    public CoreBaseDAO getDAOEsocGrauExpAgentNocivos() {
        return new CoreBaseDAO(vo("EsocGrauExpAgentNocivos"));
    }

    public CoreBaseDAO getDAOEsocIdProcessoJudicial() {
        return new CoreBaseDAO(EsocIdProcessoJudicial.class);
    }

    /**
     * Looked up by the name EsocIndInssMultVinculos on each call.
     */
    public CoreBaseDAO getDAOEsocIndInssMultVinculos() {
        return new CoreBaseDAO(vo("EsocIndInssMultVinculos"));
    }

    public CoreBaseDAO getDAOEsocIndicacaoResultados() {
        return new CoreBaseDAO(EsocIndicacaoResultados.class);
    }

    public CoreBaseDAO getDAOEsocIndicativoAdmissao() {
        return new CoreBaseDAO(EsocIndicativoAdmissao.class);
    }

    public CoreBaseDAO getDAOEsocIndicativoConstrutora() {
        return new CoreBaseDAO(EsocIndicativoConstrutora.class);
    }

    public CoreBaseDAO getDAOEsocIndicativoContPrevidenciario() {
        return new CoreBaseDAO(EsocIndicativoContPrevidenciario.class);
    }

    public CoreBaseDAO getDAOEsocIndicativoCooperativa() {
        return new CoreBaseDAO(EsocIndicativoCooperativa.class);
    }

    public CoreBaseDAO getDAOEsocIndicativoMateriaProcesso() {
        return new CoreBaseDAO(EsocIndicativoMateriaProcesso.class);
    }

    /**
     * The class is EsocIndicativoSuspensaoExigibilidade, longer than this getter's name.
     */
    public CoreBaseDAO getDAOEsocIndicativoSuspensao() {
        return new CoreBaseDAO(EsocIndicativoSuspensaoExigibilidade.class);
    }

    public CoreBaseDAO getDAOEsocInsercaoRecibo() {
        return new CoreBaseDAO(EsocInsercaoRecibo.class);
    }

    public CoreBaseDAO getDAOEsocLoteEventos() {
        return new CoreBaseDAO(EsocLoteEventos.class);
    }

    public CoreBaseDAO getDAOEsocMonSaudeDadosExame() {
        return new CoreBaseDAO(EsocMonSaudeDadosExame.class);
    }

    public CoreBaseDAO getDAOEsocMonitoramentoSaude() {
        return new CoreBaseDAO(EsocMonitoramentoSaude.class);
    }

    public CoreBaseDAO getDAOEsocMotivoAfastamento() {
        return new CoreBaseDAO(EsocMotivoAfastamento.class);
    }

    public CoreBaseDAO getDAOEsocMotivoDesligamento() {
        return new CoreBaseDAO(EsocMotivoDesligamento.class);
    }

    public CoreBaseDAO getDAOEsocMtvCancAvPrevio() {
        return new CoreBaseDAO(EsocMtvCancAvPrevio.class);
    }

    /**
     * Looked up by the name EsocNaturezaAtividade on each call, like EsocNivelEstagio two getters
     * below.
     */
    public CoreBaseDAO getDAOEsocNaturezaAtividade() {
        return new CoreBaseDAO(vo("EsocNaturezaAtividade"));
    }

    public CoreBaseDAO getDAOEsocNaturezaJuridica() {
        return new CoreBaseDAO(EsocNaturezaJuridica.class);
    }

    public CoreBaseDAO getDAOEsocNivelEstagio() {
        return new CoreBaseDAO(vo("EsocNivelEstagio"));
    }

    public CoreBaseDAO getDAOEsocOrdemExame() {
        return new CoreBaseDAO(EsocOrdemExame.class);
    }

    public CoreBaseDAO getDAOEsocPreEvento() {
        return new CoreBaseDAO(EsocPreEvento.class);
    }

    public CoreBaseDAO getDAOEsocProcedimentosDiagnosticos() {
        return new CoreBaseDAO(EsocProcedimentosDiagnosticos.class);
    }

    public CoreBaseDAO getDAOEsocReaberturaEventos() {
        return new CoreBaseDAO(EsocReaberturaEventos.class);
    }

    public CoreBaseDAO getDAOEsocResultadoAso() {
        return new CoreBaseDAO(EsocResultadoAso.class);
    }

    public CoreBaseDAO getDAOEsocRubricaIrrf() {
        return new CoreBaseDAO(EsocRubricaIrrf.class);
    }

    public CoreBaseDAO getDAOEsocSituacaoPessoaFisica() {
        return new CoreBaseDAO(EsocSituacaoPessoaFisica.class);
    }

    public CoreBaseDAO getDAOEsocSituacaoPessoaJuridica() {
        return new CoreBaseDAO(EsocSituacaoPessoaJuridica.class);
    }

    public CoreBaseDAO getDAOEsocSolicitacaoPagamentoContigencia() {
        return new CoreBaseDAO(EsocSolicitacaoPagamentoContigencia.class);
    }

    public CoreBaseDAO getDAOEsocTipoAcidenteTrabalho() {
        return new CoreBaseDAO(EsocTipoAcidenteTrabalho.class);
    }

    public CoreBaseDAO getDAOEsocTipoAcordoConvencao() {
        return new CoreBaseDAO(EsocTipoAcordoConvencao.class);
    }

    public CoreBaseDAO getDAOEsocTipoAdmissao() {
        return new CoreBaseDAO(EsocTipoAdmissao.class);
    }

    /**
     * The class is EsocTipoAvisoPrevio, longer than this getter's name.
     */
    public CoreBaseDAO getDAOEsocTipoAviso() {
        return new CoreBaseDAO(EsocTipoAvisoPrevio.class);
    }

    public CoreBaseDAO getDAOEsocTipoContratoHorario() {
        return new CoreBaseDAO(EsocTipoContratoHorario.class);
    }

    public CoreBaseDAO getDAOEsocTipoExameOcupacional() {
        return new CoreBaseDAO(EsocTipoExameOcupacional.class);
    }

    public CoreBaseDAO getDAOEsocTipoInscricaoEmpregador() {
        return new CoreBaseDAO(EsocTipoInscricaoEmpregador.class);
    }

    public CoreBaseDAO getDAOEsocTipoJornadaTrabalho() {
        return new CoreBaseDAO(EsocTipoJornadaTrabalho.class);
    }

    public CoreBaseDAO getDAOEsocTipoLotacao() {
        return new CoreBaseDAO(EsocTipoLotacao.class);
    }

    public CoreBaseDAO getDAOEsocUtilizaEpc() {
        return new CoreBaseDAO(EsocUtilizaEpc.class);
    }

    public CoreBaseDAO getDAOEsocUtilizaEpi() {
        return new CoreBaseDAO(EsocUtilizaEpi.class);
    }

    public CoreBaseDAO getDAOEtiqItemProdutoEmbalagem() {
        return new CoreBaseDAO(EtiqItemProdutoEmbalagem.class);
    }

    /**
     * Built by name through dao from mentor.dao.impl.EventoDAO, with a new instance on each call.
     */
    public CoreBaseDAO getDAOEvento() {
        return dao("mentor.dao.impl.EventoDAO");
    }

    public CoreBaseDAO getDAOEventoCTe() {
        return new CoreBaseDAO(EventoCTe.class);
    }

    /**
     * Built directly with its own type, as is the getter for the closing event two getters below.
     */
    public DAOEventoCancelamentoManifestoCte getDAOEventoCancelamentoManifestoCte() {
        return new DAOEventoCancelamentoManifestoCte();
    }

    public CoreBaseDAO getDAOEventoCooperado() {
        return new CoreBaseDAO(EventoCooperado.class);
    }

    public DAOEventoEncerramentoManifestoCte getDAOEventoEncerramentoManifestoCte() {
        return new DAOEventoEncerramentoManifestoCte();
    }

    public CoreBaseDAO getDAOEvtCTeCartaCorrecao() {
        return new CoreBaseDAO(EvtCTeCartaCorrecao.class);
    }

    public CoreBaseDAO getDAOExclusaoEventosEsocial() {
        return new CoreBaseDAO(ExclusaoEventosEsocial.class);
    }

    /**
     * Looked up by the name SecfExistenciaAtividadeTrib on each call.
     */
    public CoreBaseDAO getDAOExistenciaAtividadeTribSpedECF() {
        return new CoreBaseDAO(vo("SecfExistenciaAtividadeTrib"));
    }

    public CoreBaseDAO getDAOExportacaoArquivoConveniosFolha() {
        return new CoreBaseDAO(ExportacaoArquivoConveniosFolha.class);
    }

    public CoreBaseDAO getDAOFabricante() {
        return new CoreBaseDAO(Fabricante.class);
    }

    /**
     * The class is FechamentoOrdemServico; the Core suffix belongs only to the getter's name.
     */
    public CoreBaseDAO getDAOFechamentoOrdemServicoCore() {
        return new CoreBaseDAO(FechamentoOrdemServico.class);
    }

    public CoreBaseDAO getDAOFechamentoPedidoComercio() {
        return new CoreBaseDAO(FechamentoPedidoComercio.class);
    }

    /**
     * Looked up by the name SecfFormaTributacaoLucro on each call; the getter's name is used as it
     * stands.
     */
    public CoreBaseDAO getDAOFomraTributacaoLucroSpedECF() {
        return new CoreBaseDAO(vo("SecfFormaTributacaoLucro"));
    }

    public CoreBaseDAO getDAOFormaPagamento() {
        return new CoreBaseDAO(FormaPagamento.class);
    }

    /**
     * Looked up by the name SecfFormaTributacaoPeriodo on each call.
     */
    public CoreBaseDAO getDAOFormaTributacaoPeriodoSpedECF() {
        return new CoreBaseDAO(vo("SecfFormaTributacaoPeriodo"));
    }

    public CoreBaseDAO getDAOFornecedor() {
        return new CoreBaseDAO(Fornecedor.class);
    }

    /**
     * Built by name through dao from mentor.dao.impl.FuncaoDAO.
     */
    public CoreBaseDAO getDAOFuncao() {
        return dao("mentor.dao.impl.FuncaoDAO");
    }

    public CoreBaseDAO getDAOGeracaoArquivosBI() {
        return new CoreBaseDAO(GeracaoArquivosBI.class);
    }

    public CoreBaseDAO getDAOGeracaoNfeAutomatizada() {
        return new CoreBaseDAO(GeracaoNfeAutomatizada.class);
    }

    public CoreBaseDAO getDAOGeracaoOutrosTitulosFolha() {
        return new CoreBaseDAO(GeracaoOutrosTitulosFolha.class);
    }

    /**
     * Built directly with its own type and no arguments.
     */
    public DAOGeracaoReciboRPA getDAOGeracaoReciboRPA() {
        return new DAOGeracaoReciboRPA();
    }

    /**
     * The class is GeracaoTitulosFolhaPagamento, whose name differs from this getter's.
     */
    public CoreBaseDAO getDAOGeracaoTituloFolhaPagamento() {
        return new CoreBaseDAO(GeracaoTitulosFolhaPagamento.class);
    }

    public CoreBaseDAO getDAOGeracaoTitulos() {
        return new CoreBaseDAO(GeracaoTitulos.class);
    }

    public CoreBaseDAO getDAOGradeCor() {
        return new CoreBaseDAO(GradeCor.class);
    }

    public CoreBaseDAO getDAOGradeFormulaProduto() {
        return new CoreBaseDAO(GradeFormulaProduto.class);
    }

    public CoreBaseDAO getDAOGrupo() {
        return new CoreBaseDAO(Grupo.class);
    }

    public CoreBaseDAO getDAOGrupoApuracaoLocacao() {
        return new CoreBaseDAO(GrupoApuracaoLocacao.class);
    }

    public CoreBaseDAO getDAOGrupoApuracaoVlrContSistemas() {
        return new CoreBaseDAO(GrupoApuracaoVlrContSistemas.class);
    }

    public CoreBaseDAO getDAOGrupoCarteiraCobrRel() {
        return new CoreBaseDAO(GrupoCarteiraCobrRel.class);
    }

    public CoreBaseDAO getDAOGrupoCondicoesPagamentoRel() {
        return new CoreBaseDAO(GrupoCondicoesPagamentoRel.class);
    }

    public CoreBaseDAO getDAOGrupoDeBaixaFormas() {
        return new CoreBaseDAO(GrupoDeBaixaFormas.class);
    }

    /**
     * The class is GrupoDeBaixa, without the Titulo of this getter's name.
     */
    public CoreBaseDAO getDAOGrupoDeBaixaTitulo() {
        return new CoreBaseDAO(GrupoDeBaixa.class);
    }

    public CoreBaseDAO getDAOGrupoEmpresa() {
        return new CoreBaseDAO(GrupoEmpresa.class);
    }

    public CoreBaseDAO getDAOGrupoProdutos() {
        return new CoreBaseDAO(GrupoProdutos.class);
    }

    public CoreBaseDAO getDAOGrupoTipoItemSpedRel() {
        return new CoreBaseDAO(GrupoTipoItemSpedRel.class);
    }

    public CoreBaseDAO getDAOHorarioTrabalho() {
        return new CoreBaseDAO(HorarioTrabalho.class);
    }

    public CoreBaseDAO getDAOIdentificacaoAmbienteEsocial() {
        return new CoreBaseDAO(IdentificacaoAmbienteEsocial.class);
    }

    public CoreBaseDAO getDAOIncidenciaPisCofins() {
        return new CoreBaseDAO(IncidenciaPisCofins.class);
    }

    /**
     * Looked up by the name SecfIndicadorSituacaoEspecial on each call.
     */
    public CoreBaseDAO getDAOIndicadorSituacaoEspecialSpedECF() {
        return new CoreBaseDAO(vo("SecfIndicadorSituacaoEspecial"));
    }

    public CoreBaseDAO getDAOInfAdicionalPessoa() {
        return new CoreBaseDAO(InfAdicionalPessoa.class);
    }

    public CoreBaseDAO getDAOIntegracaoFinanceiroRh() {
        return new CoreBaseDAO(IntegracaoFinanceiroRh.class);
    }

    /**
     * Built directly with its own type on each call.
     */
    public DAOIntegracaoTaxaCambial getDAOIntegracaoTaxaCambial() {
        return new DAOIntegracaoTaxaCambial();
    }

    /**
     * The class is IntegracaoMovimentoFolha, which this getter's name does not spell.
     */
    public CoreBaseDAO getDAOIntegrandoMovFolhas() {
        return new CoreBaseDAO(IntegracaoMovimentoFolha.class);
    }

    public CoreBaseDAO getDAOIntervaloControleCont() {
        return new CoreBaseDAO(IntervaloControleCont.class);
    }

    public CoreBaseDAO getDAOIntervaloControleGer() {
        return new CoreBaseDAO(IntervaloControleGer.class);
    }

    public CoreBaseDAO getDAOItemConciliacaoMovimento() {
        return new CoreBaseDAO(ItemConciliacaoMovimento.class);
    }

    public CoreBaseDAO getDAOItemCotacaoCompra() {
        return new CoreBaseDAO(ItemCotacaoCompra.class);
    }

    public CoreBaseDAO getDAOItemDuplicataTransporte() {
        return new CoreBaseDAO(ItemDuplicataTransporte.class);
    }

    public CoreBaseDAO getDAOItemEmbalagemProducaoOS() {
        return new CoreBaseDAO(ItemEmbalagemProducaoOS.class);
    }

    public CoreBaseDAO getDAOItemLeituraArquivoPonto() {
        return new CoreBaseDAO(ItemLeituraArquivoPonto.class);
    }

    public CoreBaseDAO getDAOItemModeloFichaTecnica() {
        return new CoreBaseDAO(ItemModeloFichaTecnica.class);
    }

    /**
     * The class is ItemNotaFiscalPropria; this getter's name is shorter.
     */
    public CoreBaseDAO getDAOItemNotaPropria() {
        return new CoreBaseDAO(ItemNotaFiscalPropria.class);
    }

    public CoreBaseDAO getDAOItemPackingEmbalagemProducaoOS() {
        return new CoreBaseDAO(ItemPackingEmbalagemProducaoOS.class);
    }

    public CoreBaseDAO getDAOItemRemessaFolhaCnab() {
        return new CoreBaseDAO(ItemRemessaFolhaCnab.class);
    }

    public CoreBaseDAO getDAOItemRetornoCnab() {
        return new CoreBaseDAO(ItemRetornoCnab.class);
    }

    /**
     * The class is ItemSaneamentoDadosColaborador, the row class of the entity that
     * getDAOSaneamentoDadosEsocial uses.
     */
    public CoreBaseDAO getDAOItemSaneamentoDados() {
        return new CoreBaseDAO(ItemSaneamentoDadosColaborador.class);
    }

    public CoreBaseDAO getDAOItemServicoRPS() {
        return new CoreBaseDAO(ItemServicoRPS.class);
    }

    public CoreBaseDAO getDAOLancContAdicDocFinanceiro() {
        return new CoreBaseDAO(LancContAdicDocFinanceiro.class);
    }

    public CoreBaseDAO getDAOLancamentoAtestado() {
        return new CoreBaseDAO(LancamentoAtestado.class);
    }

    public CoreBaseDAO getDAOLancamentoComissaoRepresentante() {
        return new CoreBaseDAO(LancamentoComissaoRepresentante.class);
    }

    public CoreBaseDAO getDAOLancamentoEventoCooperado() {
        return new CoreBaseDAO(LancamentoEventoCooperado.class);
    }

    public CoreBaseDAO getDAOLancamentoFrete() {
        return new CoreBaseDAO(LancamentoFrete.class);
    }

    public CoreBaseDAO getDAOLancamentoFreteStatus() {
        return new CoreBaseDAO(LancamentoFreteStatus.class);
    }

    public CoreBaseDAO getDAOLayoutFolhaPagamento() {
        return new CoreBaseDAO(LayoutFolhaPagamento.class);
    }

    public CoreBaseDAO getDAOLiberacaoLotesFab() {
        return new CoreBaseDAO(LiberacaoLotesFab.class);
    }

    public CoreBaseDAO getDAOLiberacaoMTC() {
        return new CoreBaseDAO(LiberacaoMTC.class);
    }

    public CoreBaseDAO getDAOLiberacaoNFTerceiros() {
        return new CoreBaseDAO(LiberacaoNFTerceiros.class);
    }

    public CoreBaseDAO getDAOLiberacaoNFTerceirosFinanceiro() {
        return new CoreBaseDAO(LiberacaoNFTerceirosFinanceiro.class);
    }

    public CoreBaseDAO getDAOLiberacaoNFTerceirosFiscal() {
        return new CoreBaseDAO(LiberacaoNFTerceirosFiscal.class);
    }

    public CoreBaseDAO getDAOLiberacaoNFTerceirosQualidade() {
        return new CoreBaseDAO(LiberacaoNFTerceirosQualidade.class);
    }

    public CoreBaseDAO getDAOLiberacaoTitulos() {
        return new CoreBaseDAO(LiberacaoTitulos.class);
    }

    public CoreBaseDAO getDAOLocalTrabalhoColaboradorCidade() {
        return new CoreBaseDAO(LocalTrabalhoColaboradorCidade.class);
    }

    public CoreBaseDAO getDAOLogExclusaoFechamentoPeriodo() {
        return new CoreBaseDAO(LogExclusaoFechamentoPeriodo.class);
    }

    public CoreBaseDAO getDAOLogTitulos() {
        return new CoreBaseDAO(LogTitulos.class);
    }

    /**
     * Built by name through dao from mentor.dao.impl.LoteContabilDAO.
     */
    public CoreBaseDAO getDAOLoteContabil() {
        return dao("mentor.dao.impl.LoteContabilDAO");
    }

    public CoreBaseDAO getDAOLoteEventoManifestoCte() {
        return new CoreBaseDAO(LoteEventoManifestoCte.class);
    }

    public CoreBaseDAO getDAOLoteEventosNFe() {
        return new CoreBaseDAO(LoteEventosNFe.class);
    }

    public CoreBaseDAO getDAOLoteFabricacao() {
        return new CoreBaseDAO(LoteFabricacao.class);
    }

    public CoreBaseDAO getDAOLoteFaturamentoManifestoCte() {
        return new CoreBaseDAO(LoteFaturamentoManifestoCte.class);
    }

    public CoreBaseDAO getDAOLoteLancamentoEventoCooperado() {
        return new CoreBaseDAO(LoteLancamentoEventoCooperado.class);
    }

    /**
     * The class is ManifestoCteEletronico; the Core suffix belongs only to the getter's name.
     */
    public CoreBaseDAO getDAOManifestoCteEletronicoCore() {
        return new CoreBaseDAO(ManifestoCteEletronico.class);
    }

    public CoreBaseDAO getDAOManutencaoValoresPercAddSalario() {
        return new CoreBaseDAO(ManutencaoValoresPercAddSalario.class);
    }

    public CoreBaseDAO getDAOMeioPagamento() {
        return new CoreBaseDAO(MeioPagamento.class);
    }

    public CoreBaseDAO getDAOMensagensVersaoMentor() {
        return new CoreBaseDAO(MensagensVersaoMentor.class);
    }

    public CoreBaseDAO getDAOMetaControleContabil() {
        return new CoreBaseDAO(MetaControleContabil.class);
    }

    public CoreBaseDAO getDAOMetaControleGerencial() {
        return new CoreBaseDAO(MetaControleGerencial.class);
    }

    public CoreBaseDAO getDAOModalidadeIcms() {
        return new CoreBaseDAO(ModalidadeIcms.class);
    }

    public CoreBaseDAO getDAOModeloEmail() {
        return new CoreBaseDAO(ModeloEmail.class);
    }

    public CoreBaseDAO getDAOModeloFichaTecnicaContratoLocacao() {
        return new CoreBaseDAO(ModeloFichaTecnicaContratoLocacao.class);
    }

    public CoreBaseDAO getDAOModeloFiscalIcms() {
        return new CoreBaseDAO(ModeloFiscalIcms.class);
    }

    public CoreBaseDAO getDAOModeloFiscalIpi() {
        return new CoreBaseDAO(ModeloFiscalIpi.class);
    }

    public CoreBaseDAO getDAOModeloFiscalPisCofins() {
        return new CoreBaseDAO(ModeloFiscalPisCofins.class);
    }

    public CoreBaseDAO getDAOModeloLancBancario() {
        return new CoreBaseDAO(ModeloLancBancario.class);
    }

    public CoreBaseDAO getDAOModeloPneu() {
        return new CoreBaseDAO(ModeloPneu.class);
    }

    public CoreBaseDAO getDAOMoeda() {
        return new CoreBaseDAO(Moeda.class);
    }

    public CoreBaseDAO getDAOMotivoAquisicaoPref() {
        return new CoreBaseDAO(MotivoAquisicaoPref.class);
    }

    public CoreBaseDAO getDAOMotorista() {
        return new CoreBaseDAO(Motorista.class);
    }

    /**
     * Built by name through dao from mentor.dao.impl.MovimentoFolhaDAO.
     */
    public CoreBaseDAO getDAOMovimentoFolha() {
        return dao("mentor.dao.impl.MovimentoFolhaDAO");
    }

    public CoreBaseDAO getDAONFCe() {
        return new CoreBaseDAO(NFCe.class);
    }

    public CoreBaseDAO getDAONFCeOpcoes() {
        return new CoreBaseDAO(NFCeOpcoes.class);
    }

    public CoreBaseDAO getDAONaturezaOperacaoModFiscal() {
        return new CoreBaseDAO(NaturezaOperacaoModFiscal.class);
    }

    /**
     * Looked up by the name NcmModFiscal on each call.
     */
    public CoreBaseDAO getDAONcmModFiscal() {
        return new CoreBaseDAO(vo("NcmModFiscal"));
    }

    public CoreBaseDAO getDAONecessidadeCompra() {
        return new CoreBaseDAO(NecessidadeCompra.class);
    }

    /**
     * Built directly with its own type on each call.
     */
    public DAONotaContratoLocacaoCore getDAONotaContratoLocacaoCore() {
        return new DAONotaContratoLocacaoCore();
    }

    /**
     * Built by name through dao and returned as CoreBaseDAO, so callers must cast to reach
     * NotaFiscalPropriaDAO's own methods.
     */
    public CoreBaseDAO getDAONotaFiscalPropria() {
        return dao("mentor.dao.impl.NotaFiscalPropriaDAO");
    }

    /**
     * Built directly from the class in mentor.dao.impl with its own type, unlike the getter before
     * it, which goes through dao.
     */
    public NotaFiscalTerceirosDAO getDAONotaFiscalTerceiros() {
        return new NotaFiscalTerceirosDAO();
    }

    public CoreBaseDAO getDAOObjectObsDinamica() {
        return new CoreBaseDAO(ObjectObsDinamica.class);
    }

    /**
     * The class is ObsFaturamento, shorter than this getter's name.
     */
    public CoreBaseDAO getDAOObservacaoFaturamento() {
        return new CoreBaseDAO(ObsFaturamento.class);
    }

    public CoreBaseDAO getDAOOpcoesContabeisFiscal() {
        return new CoreBaseDAO(OpcoesContabeisFiscal.class);
    }

    /**
     * The class is OpcoesContTransp, which differs from this getter's name.
     */
    public CoreBaseDAO getDAOOpcoesContabeisTransp() {
        return new CoreBaseDAO(OpcoesContTransp.class);
    }

    public CoreBaseDAO getDAOOpcoesESocial() {
        return new CoreBaseDAO(OpcoesESocial.class);
    }

    public CoreBaseDAO getDAOOpcoesFaturamentoCliente() {
        return new CoreBaseDAO(OpcoesFaturamentoCliente.class);
    }

    public CoreBaseDAO getDAOOpcoesFaturamentoManifestoCte() {
        return new CoreBaseDAO(OpcoesFaturamentoManifestoCte.class);
    }

    public CoreBaseDAO getDAOOpcoesPedidoComercio() {
        return new CoreBaseDAO(OpcoesPedidoComercio.class);
    }

    public CoreBaseDAO getDAOOpcoesTicketFiscal() {
        return new CoreBaseDAO(OpcoesTicketFiscal.class);
    }

    /**
     * Built by name through dao from mentor.dao.impl.OrdemCompraDAO.
     */
    public CoreBaseDAO getDAOOrdemCompra() {
        return dao("mentor.dao.impl.OrdemCompraDAO");
    }

    /**
     * The class is OrdemServico; the Core suffix belongs only to the getter's name.
     */
    public CoreBaseDAO getDAOOrdemServicoCore() {
        return new CoreBaseDAO(OrdemServico.class);
    }

    public CoreBaseDAO getDAOOutrosPreEventoOsLProd() {
        return new CoreBaseDAO(OutrosPreEventoOsLProd.class);
    }

    public CoreBaseDAO getDAOPackingEmbalagemProducaoOS() {
        return new CoreBaseDAO(PackingEmbalagemProducaoOS.class);
    }

    public CoreBaseDAO getDAOParametrizacaoAmbienteTrabalhoFuncao() {
        return new CoreBaseDAO(ParametrizacaoAmbienteTrabalhoFuncao.class);
    }

    public CoreBaseDAO getDAOParametrizacaoCtbComProd() {
        return new CoreBaseDAO(ParametrizacaoCtbComProd.class);
    }

    public CoreBaseDAO getDAOParametrizacaoEventosAdmissao() {
        return new CoreBaseDAO(ParametrizacaoEventosAdmissao.class);
    }

    public CoreBaseDAO getDAOPedido() {
        return new CoreBaseDAO(Pedido.class);
    }

    public CoreBaseDAO getDAOPedidoAlmoxarifado() {
        return new CoreBaseDAO(PedidoAlmoxarifado.class);
    }

    public CoreBaseDAO getDAOPedidoComercio() {
        return new CoreBaseDAO(PedidoComercio.class);
    }

    public CoreBaseDAO getDAOPedidosTransportes() {
        return new CoreBaseDAO(PedidosTransportes.class);
    }

    /**
     * Built directly with its own type; the entity class it reports comes from its own
     * constructor.
     */
    public DAOPessoa getDAOPessoa() {
        return new DAOPessoa();
    }

    public CoreBaseDAO getDAOPessoaTransporte() {
        return new CoreBaseDAO(PessoaTransporte.class);
    }

    /**
     * Built directly with its own type on each call.
     */
    public DAOPlanoConta getDAOPlanoConta() {
        return new DAOPlanoConta();
    }

    public CoreBaseDAO getDAOPontoColaborador() {
        return new CoreBaseDAO(PontoColaborador.class);
    }

    public CoreBaseDAO getDAOPreCotacaoVendas() {
        return new CoreBaseDAO(PreCotacaoVendas.class);
    }

    public CoreBaseDAO getDAOPreEventoOsLinhaProducao() {
        return new CoreBaseDAO(PreEventoOsLinhaProducao.class);
    }

    public CoreBaseDAO getDAOPreFaturamentoNF() {
        return new CoreBaseDAO(PreFaturamentoNF.class);
    }

    public CoreBaseDAO getDAOPreFaturamentoNFItem() {
        return new CoreBaseDAO(PreFaturamentoNFItem.class);
    }

    /**
     * Built directly with its own type, while the getter after it gives a base DAO of
     * PreTabelaPrecoBaseProduto.
     */
    public DAOPreTabelaPrecoBase getDAOPreTabelaPrecoBase() {
        return new DAOPreTabelaPrecoBase();
    }

    public CoreBaseDAO getDAOPreTabelaPrecoBaseProduto() {
        return new CoreBaseDAO(PreTabelaPrecoBaseProduto.class);
    }

    public CoreBaseDAO getDAOPrioridadeMarketing() {
        return new CoreBaseDAO(PrioridadeMarketing.class);
    }

    public CoreBaseDAO getDAOProcessoEmissaoEventoEsocial() {
        return new CoreBaseDAO(ProcessoEmissaoEventoEsocial.class);
    }

    public CoreBaseDAO getDAOProcessoImportacao() {
        return new CoreBaseDAO(ProcessoImportacao.class);
    }

    /**
     * getProdutoDAO builds the same kind of DAO of Produto, so the two getters give equivalent
     * objects.
     */
    public CoreBaseDAO getDAOProduto() {
        return new CoreBaseDAO(Produto.class);
    }

    public CoreBaseDAO getDAOProgramacaoViagens() {
        return new CoreBaseDAO(ProgramacaoViagens.class);
    }

    public CoreBaseDAO getDAOProjeto() {
        return new CoreBaseDAO(Projeto.class);
    }

    public CoreBaseDAO getDAOProjetoPCP() {
        return new CoreBaseDAO(ProjetoPCP.class);
    }

    public CoreBaseDAO getDAOPropostaComercial() {
        return new CoreBaseDAO(PropostaComercial.class);
    }

    /**
     * Looked up by the name SecfQualificacaoPessoaJuridica on each call.
     */
    public CoreBaseDAO getDAOQualificacaoPessoaJuridicaSpedECF() {
        return new CoreBaseDAO(vo("SecfQualificacaoPessoaJuridica"));
    }

    public CoreBaseDAO getDAOR1000() {
        return new CoreBaseDAO(R1000.class);
    }

    public CoreBaseDAO getDAOR1070() {
        return new CoreBaseDAO(R1070.class);
    }

    public CoreBaseDAO getDAORamoAtividade() {
        return new CoreBaseDAO(RamoAtividade.class);
    }

    public CoreBaseDAO getDAORecisaoComplementar() {
        return new CoreBaseDAO(RecisaoComplementar.class);
    }

    public CoreBaseDAO getDAORegiao() {
        return new CoreBaseDAO(Regiao.class);
    }

    /**
     * The same class as in getDAOEsocAquisicaoProducaoRural, so either getter serves.
     */
    public CoreBaseDAO getDAOReinfAquisicaoProdRural() {
        return new CoreBaseDAO(ReinfAquisicaoProdRural.class);
    }

    public CoreBaseDAO getDAOReinfClassificacaoTributaria() {
        return new CoreBaseDAO(ReinfClassificacaoTributaria.class);
    }

    public CoreBaseDAO getDAOReinfCodAtividadeEconomica() {
        return new CoreBaseDAO(ReinfCodAtividadeEconomica.class);
    }

    public CoreBaseDAO getDAOReinfComercializacaoProdRural() {
        return new CoreBaseDAO(ReinfComercializacaoProducaoRural.class);
    }

    public CoreBaseDAO getDAOReinfIndAquisicaoProdRural() {
        return new CoreBaseDAO(ReinfIndAquisicaoProdRural.class);
    }

    public CoreBaseDAO getDAOReinfIndicativoSuspensaoProcesso() {
        return new CoreBaseDAO(ReinfIndicativoSuspensaoProcesso.class);
    }

    /**
     * Looked up by the name ReinfNaturezaRendimento on each call.
     */
    public CoreBaseDAO getDAOReinfNaturezaRendimento() {
        return new CoreBaseDAO(vo("ReinfNaturezaRendimento"));
    }

    public CoreBaseDAO getDAOReinfR2060() {
        return new CoreBaseDAO(ReinfR2060.class);
    }

    public CoreBaseDAO getDAOReinfR2099() {
        return new CoreBaseDAO(ReinfR2099.class);
    }

    public CoreBaseDAO getDAOReinfServicoConstrucaoCivil() {
        return new CoreBaseDAO(ReinfServicoConstrucaoCivil.class);
    }

    public CoreBaseDAO getDAOReinfSituacaoPessoaJuridica() {
        return new CoreBaseDAO(ReinfSituacaoPessoaJuridica.class);
    }

    public CoreBaseDAO getDAOReinfTipoServico() {
        return new CoreBaseDAO(ReinfTipoServico.class);
    }

    public CoreBaseDAO getDAORemessaCnabAutorizacaoDebito() {
        return new CoreBaseDAO(RemessaCnabAutorizacaoDebito.class);
    }

    public CoreBaseDAO getDAORemessaCnabCobranca() {
        return new CoreBaseDAO(RemessaCnabCobranca.class);
    }

    public CoreBaseDAO getDAORemessaCnabPagamento() {
        return new CoreBaseDAO(RemessaCnabPagamento.class);
    }

    public CoreBaseDAO getDAORemetenteDestinatarioFrete() {
        return new CoreBaseDAO(RemetenteDestinatarioFrete.class);
    }

    public CoreBaseDAO getDAORenegociacaoTitulos() {
        return new CoreBaseDAO(RenegociacaoTitulos.class);
    }

    /**
     * Built directly with its own type on each call.
     */
    public DAORepresentante getDAORepresentante() {
        return new DAORepresentante();
    }

    public CoreBaseDAO getDAORetornoCnabCobrancaTitulosNaoBaixados() {
        return new CoreBaseDAO(RetornoCnabCobrancaTitulosNaoBaixados.class);
    }

    public CoreBaseDAO getDAORetornoFolhaCnab() {
        return new CoreBaseDAO(RetornoFolhaCnab.class);
    }

    public CoreBaseDAO getDAORotaClientePedido() {
        return new CoreBaseDAO(RotaClientePedido.class);
    }

    public CoreBaseDAO getDAORotaClientePedidoPedido() {
        return new CoreBaseDAO(RotaClientePedidoPedido.class);
    }

    public CoreBaseDAO getDAORotaClientes() {
        return new CoreBaseDAO(RotaClientes.class);
    }

    /**
     * Built directly with its own type on each call.
     */
    public DAOSaldoEstProprio getDAOSaldoEstProprio() {
        return new DAOSaldoEstProprio();
    }

    /**
     * The class is SaneamentoDadosColaborador, which this getter's name does not spell.
     */
    public CoreBaseDAO getDAOSaneamentoDadosEsocial() {
        return new CoreBaseDAO(SaneamentoDadosColaborador.class);
    }

    public CoreBaseDAO getDAOSearchClassUserPref() {
        return new CoreBaseDAO(SearchClassUserPref.class);
    }

    public CoreBaseDAO getDAOSecfIndicadorPeriodo() {
        return new CoreBaseDAO(SecfIndicadorPeriodo.class);
    }

    /**
     * Looked up by the name SecfIndicadorReconhecimentoReceita on each call.
     */
    public CoreBaseDAO getDAOSecfIndicadorReconhecimentoReceita() {
        return new CoreBaseDAO(vo("SecfIndicadorReconhecimentoReceita"));
    }

    public CoreBaseDAO getDAOSecfTabelaDinamica() {
        return new CoreBaseDAO(SecfTabelaDinamica.class);
    }

    public CoreBaseDAO getDAOServicoRPS() {
        return new CoreBaseDAO(ServicoRPS.class);
    }

    public CoreBaseDAO getDAOServidorEmail() {
        return new CoreBaseDAO(ServidorEmail.class);
    }

    public CoreBaseDAO getDAOSindicato() {
        return new CoreBaseDAO(Sindicato.class);
    }

    /**
     * Looked up by the name SituacaoColaborador on each call.
     */
    public CoreBaseDAO getDAOSituacaoColaborador() {
        return new CoreBaseDAO(vo("SituacaoColaborador"));
    }

    public CoreBaseDAO getDAOSituacaoCotacaoVendas() {
        return new CoreBaseDAO(SituacaoCotacaoVendas.class);
    }

    public CoreBaseDAO getDAOSituacaoDocumento() {
        return new CoreBaseDAO(SituacaoDocumento.class);
    }

    public CoreBaseDAO getDAOSpedContabil() {
        return new CoreBaseDAO(SpedContabil.class);
    }

    /**
     * Looked up by the name SpedEcf on each call.
     */
    public CoreBaseDAO getDAOSpedEcf() {
        return new CoreBaseDAO(vo("SpedEcf"));
    }

    public CoreBaseDAO getDAOStatusFolhaPagamento() {
        return new CoreBaseDAO(StatusFolhaPagamento.class);
    }

    public CoreBaseDAO getDAOStatusIntegracaoPonto() {
        return new CoreBaseDAO(StatusIntegracaoPonto.class);
    }

    public CoreBaseDAO getDAOStatusRelPessoaContato() {
        return new CoreBaseDAO(StatusRelPessoaContato.class);
    }

    public CoreBaseDAO getDAOSubdivisaoOSProdLinhaProd() {
        return new CoreBaseDAO(SubdivisaoOSProdLinhaProd.class);
    }

    public CoreBaseDAO getDAOSuiteVersao() {
        return new CoreBaseDAO(SuiteVersao.class);
    }

    /**
     * Built directly with its own type on each call.
     */
    public DAOTabelaCalculoFrete getDAOTabelaCalculoFrete() {
        return new DAOTabelaCalculoFrete();
    }

    public CoreBaseDAO getDAOTabelaPrecoBase() {
        return new CoreBaseDAO(TabelaPrecoBase.class);
    }

    public CoreBaseDAO getDAOTabelaPrecoBaseProduto() {
        return new CoreBaseDAO(TabelaPrecoBaseProduto.class);
    }

    /**
     * Looked up by the name TabelaPrecosDinamica on each call; the getter's name is used as it
     * stands.
     */
    public CoreBaseDAO getDAOTabelaPrecosFinamica() {
        return new CoreBaseDAO(vo("TabelaPrecosDinamica"));
    }

    public CoreBaseDAO getDAOTabelaProcessosEsoc() {
        return new CoreBaseDAO(TabelaProcessosEsoc.class);
    }

    public CoreBaseDAO getDAOTanqueCombustivel() {
        return new CoreBaseDAO(TanqueCombustivel.class);
    }

    public CoreBaseDAO getDAOTerminoTrabalhadorSemVinculo() {
        return new CoreBaseDAO(TerminoTrabalhadorSemVinculo.class);
    }

    public CoreBaseDAO getDAOTicketFiscalTerceiros() {
        return new CoreBaseDAO(TicketFiscalTerceiros.class);
    }

    public CoreBaseDAO getDAOTipoAlteracaoSalarial() {
        return new CoreBaseDAO(TipoAlteracaoSalarial.class);
    }

    public CoreBaseDAO getDAOTipoAlteracaoTitulo() {
        return new CoreBaseDAO(TipoAlteracaoTitulo.class);
    }

    /**
     * Looked up by the name TipoAutomacaoPosto on each call.
     */
    public CoreBaseDAO getDAOTipoAutomacaoPosto() {
        return new CoreBaseDAO(vo("TipoAutomacaoPosto"));
    }

    public CoreBaseDAO getDAOTipoBeneficioEmergencial() {
        return new CoreBaseDAO(TipoBeneficioEmergencial.class);
    }

    public CoreBaseDAO getDAOTipoCalculoEvento() {
        return new CoreBaseDAO(TipoCalculoEvento.class);
    }

    public CoreBaseDAO getDAOTipoCarga() {
        return new CoreBaseDAO(TipoCarga.class);
    }

    public CoreBaseDAO getDAOTipoCnab() {
        return new CoreBaseDAO(TipoCnab.class);
    }

    public CoreBaseDAO getDAOTipoDoc() {
        return new CoreBaseDAO(TipoDoc.class);
    }

    /**
     * Looked up by the name SecfTipoECF on each call, like SecfTipoEscrituracao two getters below.
     */
    public CoreBaseDAO getDAOTipoECFSpedECF() {
        return new CoreBaseDAO(vo("SecfTipoECF"));
    }

    public CoreBaseDAO getDAOTipoEmissaoManifestoCte() {
        return new CoreBaseDAO(TipoEmissaoManifestoCte.class);
    }

    public CoreBaseDAO getDAOTipoEscrituracaoSpedECF() {
        return new CoreBaseDAO(vo("SecfTipoEscrituracao"));
    }

    public CoreBaseDAO getDAOTipoEstabilidade() {
        return new CoreBaseDAO(TipoEstabilidade.class);
    }

    public CoreBaseDAO getDAOTipoEventoEsocial() {
        return new CoreBaseDAO(TipoEventoEsocial.class);
    }

    public CoreBaseDAO getDAOTipoFrete() {
        return new CoreBaseDAO(TipoFrete.class);
    }

    /**
     * Looked up by the name TipoLogradouroEndereco on each call.
     */
    public CoreBaseDAO getDAOTipoLogradouroEndereco() {
        return new CoreBaseDAO(vo("TipoLogradouroEndereco"));
    }

    public CoreBaseDAO getDAOTipoMedidaCargaCte() {
        return new CoreBaseDAO(TipoMedidaCargaCte.class);
    }

    public CoreBaseDAO getDAOTipoOcorrenciaPonto() {
        return new CoreBaseDAO(TipoOcorrenciaPonto.class);
    }

    public CoreBaseDAO getDAOTipoOperacao() {
        return new CoreBaseDAO(TipoOperacao.class);
    }

    public CoreBaseDAO getDAOTipoPagamentoFolha() {
        return new CoreBaseDAO(TipoPagamentoFolha.class);
    }

    public CoreBaseDAO getDAOTipoPagamentoNFe() {
        return new CoreBaseDAO(TipoPagamentoNFe.class);
    }

    /**
     * Looked up by the name TipoPagamentoPensao on each call, like SecfTipoPessoaJuridica in the
     * next getter.
     */
    public CoreBaseDAO getDAOTipoPagamentoPensao() {
        return new CoreBaseDAO(vo("TipoPagamentoPensao"));
    }

    public CoreBaseDAO getDAOTipoPessoaJuridicaSpedECF() {
        return new CoreBaseDAO(vo("SecfTipoPessoaJuridica"));
    }

    public CoreBaseDAO getDAOTipoProducaoSped() {
        return new CoreBaseDAO(TipoProducaoSped.class);
    }

    /**
     * Looked up by the name TipoRegimePrevidenciario on each call, like TipoRegimeTrabalhista in
     * the next getter.
     */
    public CoreBaseDAO getDAOTipoRegimePrevidenciario() {
        return new CoreBaseDAO(vo("TipoRegimePrevidenciario"));
    }

    public CoreBaseDAO getDAOTipoRegimeTrabalhista() {
        return new CoreBaseDAO(vo("TipoRegimeTrabalhista"));
    }

    public CoreBaseDAO getDAOTipoRemessaCnab() {
        return new CoreBaseDAO(TipoRemessaCnab.class);
    }

    public CoreBaseDAO getDAOTipoTransportadorMDFe() {
        return new CoreBaseDAO(TipoTransportadorMDFe.class);
    }

    /**
     * Looked up by the name TipoValoresTitulos on each call.
     */
    public CoreBaseDAO getDAOTipoValoresTitulos() {
        return new CoreBaseDAO(vo("TipoValoresTitulos"));
    }

    public CoreBaseDAO getDAOTiposDefeitos() {
        return new CoreBaseDAO(TiposDefeitos.class);
    }

    /**
     * Built directly with its own type, as are the two getters after the next one.
     */
    public DAOTitulo getDAOTitulo() {
        return new DAOTitulo();
    }

    public CoreBaseDAO getDAOTomadorPrestadorRps() {
        return new CoreBaseDAO(TomadorPrestadorRps.class);
    }

    public CoreBaseDAO getDAOTransfEstoquePCPLin() {
        return new CoreBaseDAO(TransfEstoquePCPLin.class);
    }

    public DAOTransferenciaContaValor getDAOTransferenciaContaValor() {
        return new DAOTransferenciaContaValor();
    }

    public DAOTransportador getDAOTransportador() {
        return new DAOTransportador();
    }

    public CoreBaseDAO getDAOTransportadorAgregado() {
        return new CoreBaseDAO(TransportadorAgregado.class);
    }

    public CoreBaseDAO getDAOUnidadeFatCliente() {
        return new CoreBaseDAO(UnidadeFatCliente.class);
    }

    /**
     * getDAOUnidadeFaturamentoFornecedor builds the same kind of DAO of UnidadeFatFornecedor, so
     * the two getters give equivalent objects.
     */
    public CoreBaseDAO getDAOUnidadeFatFornecedor() {
        return new CoreBaseDAO(UnidadeFatFornecedor.class);
    }

    public CoreBaseDAO getDAOUnidadeFatTransporte() {
        return new CoreBaseDAO(UnidadeFatTransporte.class);
    }

    /**
     * The same class as in getDAOUnidadeFatFornecedor; either getter serves.
     */
    public CoreBaseDAO getDAOUnidadeFaturamentoFornecedor() {
        return new CoreBaseDAO(UnidadeFatFornecedor.class);
    }

    public CoreBaseDAO getDAOUnidadeFederativa() {
        return new CoreBaseDAO(UnidadeFederativa.class);
    }

    public CoreBaseDAO getDAOUnificacaoPedido() {
        return new CoreBaseDAO(UnificacaoPedido.class);
    }

    public CoreBaseDAO getDAOUsuario() {
        return new CoreBaseDAO(Usuario.class);
    }

    public CoreBaseDAO getDAOVeiculo() {
        return new CoreBaseDAO(Veiculo.class);
    }

    public CoreBaseDAO getDAOVerbasRescisorias() {
        return new CoreBaseDAO(VerbasRescisorias.class);
    }

    public CoreBaseDAO getDAOVersaoManifestoCte() {
        return new CoreBaseDAO(VersaoManifestoCte.class);
    }

    /**
     * Named with the Dao spelling, as are the two getters after it; callers must use the names as
     * they stand.
     */
    public CoreBaseDAO getDaoModeloFiscalCbsIbs() {
        return new CoreBaseDAO(ModeloFiscalCbsIbs.class);
    }

    /**
     * Looked up by the name ModeloFiscalIs on each call.
     */
    public CoreBaseDAO getDaoModeloFiscalIs() {
        return new CoreBaseDAO(vo("ModeloFiscalIs"));
    }

    public CoreBaseDAO getDaoParamCentroEstoque() {
        return new CoreBaseDAO(ParamCentroEstoque.class);
    }

    /**
     * Named with a DAO suffix instead of a prefix, as are the next getters down to getProdutoDAO.
     */
    public CoreBaseDAO getEmpresaContabilidadeDAO() {
        return new CoreBaseDAO(EmpresaContabilidade.class);
    }

    public CoreBaseDAO getEmpresaFinanceiroDAO() {
        return new CoreBaseDAO(EmpresaFinanceiro.class);
    }

    public CoreBaseDAO getEmpresaRhDAO() {
        return new CoreBaseDAO(EmpresaRh.class);
    }

    public CoreBaseDAO getPeriodoEmissaoNFeDAO() {
        return new CoreBaseDAO(PeriodoEmissaoNFe.class);
    }

    /**
     * The same class as in getDAOProduto, so the two getters give equivalent DAOs.
     */
    public CoreBaseDAO getProdutoDAO() {
        return new CoreBaseDAO(Produto.class);
    }

    /**
     * Looked up by the name SecfVersao on each call, failing with IllegalStateException when the
     * model package lacks it.
     */
    public CoreBaseDAO getVersaoSpedECF() {
        return new CoreBaseDAO(vo("SecfVersao"));
    }
}
