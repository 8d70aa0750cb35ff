/*
 * Hands out one DAO per entity through a single shared factory. Every getter except getInstance
 * builds a new DAO on each call and keeps nothing. Most getters wrap an entity class in a BaseDAO,
 * just as getGenericDAO does for any class; the others build a dedicated DAO class from
 * mentor.dao.impl or mentorcore.dao.impl. Several entities can be reached through two getters,
 * sometimes one declared as the dedicated type and one as BaseDAO; the BaseDAO form shows only
 * BaseDAO's members without a cast. A getter's name does not always match the class it builds, so
 * the body tells what it serves.
 */
package mentor.dao;

import com.touchcomp.basementor.model.vo.AdiantamentoTransportadorAgregado;
import com.touchcomp.basementor.model.vo.AfastamentoCaged;
import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.AfastamentoRais;
import com.touchcomp.basementor.model.vo.AlteracaoEstoqueTerceiros;
import com.touchcomp.basementor.model.vo.ApuracaoICMS;
import com.touchcomp.basementor.model.vo.ApuracaoLocacao;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.ApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.ArquivoDirf;
import com.touchcomp.basementor.model.vo.AtendPedidoAlmox;
import com.touchcomp.basementor.model.vo.AtualizaPrecosRemDest;
import com.touchcomp.basementor.model.vo.AtualizacaoSalarial;
import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;
import com.touchcomp.basementor.model.vo.BaixaTituloSpedCofins;
import com.touchcomp.basementor.model.vo.BaixaTituloSpedPis;
import com.touchcomp.basementor.model.vo.BandeiraTEF;
import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.BloqueioCTePeriodo;
import com.touchcomp.basementor.model.vo.BloqueioMovFolhas;
import com.touchcomp.basementor.model.vo.BloqueioMovimentoBancario;
import com.touchcomp.basementor.model.vo.BloqueioNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.BombaCombustivel;
import com.touchcomp.basementor.model.vo.BorderoChequesTerceiros;
import com.touchcomp.basementor.model.vo.BorderoPagamento;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CNAE;
import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.CadastroEventoConsignado;
import com.touchcomp.basementor.model.vo.CadastroRateioValorPlanoSaude;
import com.touchcomp.basementor.model.vo.CadastroRecisao;
import com.touchcomp.basementor.model.vo.CampanhaVendas;
import com.touchcomp.basementor.model.vo.CancelamentoNFSERPS;
import com.touchcomp.basementor.model.vo.CancelamentoNFe;
import com.touchcomp.basementor.model.vo.CartaoValePedagio;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CategoriaSt;
import com.touchcomp.basementor.model.vo.CategoriaTrabalhador;
import com.touchcomp.basementor.model.vo.Cbo;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cheque;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ClasProdutosPerigosos;
import com.touchcomp.basementor.model.vo.ClasseEnquadramentoIPI;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.ClassificacaoModulo;
import com.touchcomp.basementor.model.vo.ClassificacaoPlanoConta;
import com.touchcomp.basementor.model.vo.ClassificacaoProdutos;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.ClienteFinancContSistemas;
import com.touchcomp.basementor.model.vo.CodigoBarras;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CondicaoUsoEvtNFe;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ConfigLogUsuarios;
import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFe;
import com.touchcomp.basementor.model.vo.ContaBancariaPessoa;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.ContagemProdutos;
import com.touchcomp.basementor.model.vo.ContraPartMovimentoBancario;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.ControleEntregaPedidoComercio;
import com.touchcomp.basementor.model.vo.ControleQualLinProd;
import com.touchcomp.basementor.model.vo.ConversaoProdutos;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CustoReembolso;
import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.DeParaUnidMedidaCTe;
import com.touchcomp.basementor.model.vo.DeParaUnidMedidaRPS;
import com.touchcomp.basementor.model.vo.DepreciacaoBem;
import com.touchcomp.basementor.model.vo.DepreciacaoCiap;
import com.touchcomp.basementor.model.vo.DesligamentoCaged;
import com.touchcomp.basementor.model.vo.DesligamentoRais;
import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivo;
import com.touchcomp.basementor.model.vo.DiariasCte;
import com.touchcomp.basementor.model.vo.DocFiscalBem;
import com.touchcomp.basementor.model.vo.DuplicataTransporte;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.EmbalagemExpedicao;
import com.touchcomp.basementor.model.vo.EmbalagemProducao;
import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.EncerramentoContabil;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.EntResponsavelPCSped;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.EsocFechamentoFolha;
import com.touchcomp.basementor.model.vo.EsocIndicativoContPrevidenciario;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.EstadoCivil;
import com.touchcomp.basementor.model.vo.EstoqueAberturaSpedPisCofins;
import com.touchcomp.basementor.model.vo.EstoqueTerceiros;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.EventoEncerramentoManifestoCte;
import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.EventoTranspAgregado;
import com.touchcomp.basementor.model.vo.EvtNFeCancelamento;
import com.touchcomp.basementor.model.vo.EvtNFeCartaCorrecao;
import com.touchcomp.basementor.model.vo.EvtNFeEpec;
import com.touchcomp.basementor.model.vo.EvtNFeManifestoDest;
import com.touchcomp.basementor.model.vo.ExclusaoNotaPropria;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.FaseComercial;
import com.touchcomp.basementor.model.vo.FaseProdutivaEquip;
import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.FaturaTitulos;
import com.touchcomp.basementor.model.vo.FechamAdiantamentoViagem;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.FormaPagtoCte;
import com.touchcomp.basementor.model.vo.FormasPagCupomFiscal;
import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.FuncaoAssinanteSped;
import com.touchcomp.basementor.model.vo.FunilVendas;
import com.touchcomp.basementor.model.vo.Genero;
import com.touchcomp.basementor.model.vo.GeracaoFaturamento;
import com.touchcomp.basementor.model.vo.GeracaoOrdemServicoPlanoManutencao;
import com.touchcomp.basementor.model.vo.GeracaoTituloPedido;
import com.touchcomp.basementor.model.vo.GeracaoTitulos;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.GrauInstrucao;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.GrupoAtendPedidoAlmox;
import com.touchcomp.basementor.model.vo.GrupoCompensacaoTerceiros;
import com.touchcomp.basementor.model.vo.GrupoContratoLocacao;
import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.GrupoDocumentosRefPR;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.GrupoPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.GrupoPessoas;
import com.touchcomp.basementor.model.vo.GrupoPlanejamentoMateriaisLin;
import com.touchcomp.basementor.model.vo.GuiaGNRE;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.IndicadorIncidenciaTributaria;
import com.touchcomp.basementor.model.vo.IndicadorMetodoAprCredito;
import com.touchcomp.basementor.model.vo.IndicadorNaturezaPessoaJuridica;
import com.touchcomp.basementor.model.vo.IndicadorNaturezaRetencaoFonte;
import com.touchcomp.basementor.model.vo.IndicadorRegimeCumulativo;
import com.touchcomp.basementor.model.vo.IndicadorSituacaoEspecial;
import com.touchcomp.basementor.model.vo.IndicadorTipoContribApurada;
import com.touchcomp.basementor.model.vo.IndiceEconomico;
import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.InfAdicionalPessoa;
import com.touchcomp.basementor.model.vo.InstituicaoEnsino;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.IntegracaoAdiantamentoViagem;
import com.touchcomp.basementor.model.vo.IntegracaoBaixaTituloGrupoBaixaFormas;
import com.touchcomp.basementor.model.vo.IntegracaoBaixaTitulos;
import com.touchcomp.basementor.model.vo.IntegracaoCustoProdVendido;
import com.touchcomp.basementor.model.vo.IntegracaoMovimentoFolha;
import com.touchcomp.basementor.model.vo.IntegracaoNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.IntegracaoNotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.IntegracaoRequisicao;
import com.touchcomp.basementor.model.vo.InutilizacaoNumeracaoCTe;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemDuplicataTransporte;
import com.touchcomp.basementor.model.vo.ItemEmbalagemExpedicao;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.ItemMovimentoFerias;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ItemRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.ItemRepresentanteRegiao;
import com.touchcomp.basementor.model.vo.LancamentoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LancamentoSpedPisCofins;
import com.touchcomp.basementor.model.vo.Localizacao;
import com.touchcomp.basementor.model.vo.LocalizacaoAtivo;
import com.touchcomp.basementor.model.vo.LogExclusaoLoteContabil;
import com.touchcomp.basementor.model.vo.LoteEmbalagemProducao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.ModalidadeIcmsSt;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.ModeloExportacaoImportacao;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloLancBancario;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.ModuloSistema;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.MotInventarioSped;
import com.touchcomp.basementor.model.vo.MotivoAquisicaoPref;
import com.touchcomp.basementor.model.vo.MotivoDesoneracaoIcms;
import com.touchcomp.basementor.model.vo.MovBemSpedPisCofins;
import com.touchcomp.basementor.model.vo.MovimentoSefip;
import com.touchcomp.basementor.model.vo.NFCe;
import com.touchcomp.basementor.model.vo.NFCeModeloFiscal;
import com.touchcomp.basementor.model.vo.Nacionalidade;
import com.touchcomp.basementor.model.vo.NaturezaBCCredito;
import com.touchcomp.basementor.model.vo.NaturezaFrete;
import com.touchcomp.basementor.model.vo.NaturezaOperacaPC;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoManifestoCte;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoRps;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.NivelAnaliseAtendimentos;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NodoUsuario;
import com.touchcomp.basementor.model.vo.NotaContratoLocacao;
import com.touchcomp.basementor.model.vo.ObjectObsDinamica;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.Ocorrencia;
import com.touchcomp.basementor.model.vo.OpcoesContTransp;
import com.touchcomp.basementor.model.vo.OpcoesContabeisBaixaTitulos;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesManutencEquip;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.OpcoesPesquisa;
import com.touchcomp.basementor.model.vo.OpcoesRelacionamento;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.OrigemProspeccaoPessoas;
import com.touchcomp.basementor.model.vo.OutroDevedor;
import com.touchcomp.basementor.model.vo.PackingEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.Pais;
import com.touchcomp.basementor.model.vo.ParamTribCbsIbsClass;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbProduto;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoCTe;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.PesquisaEfetuada;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanejamentoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.PlanoContaSped;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.PracaPedagio;
import com.touchcomp.basementor.model.vo.PragaAlvo;
import com.touchcomp.basementor.model.vo.PreAcuracidadeEst;
import com.touchcomp.basementor.model.vo.PreCotacaoVendas;
import com.touchcomp.basementor.model.vo.PreFaturamentoNF;
import com.touchcomp.basementor.model.vo.PrevVendasProduto;
import com.touchcomp.basementor.model.vo.Procedimento;
import com.touchcomp.basementor.model.vo.ProcessoFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento;
import com.touchcomp.basementor.model.vo.ProdutoPredominanteCte;
import com.touchcomp.basementor.model.vo.ProspeccaoPessoas;
import com.touchcomp.basementor.model.vo.ProspeccaoPessoasEvt;
import com.touchcomp.basementor.model.vo.ProvisaoDec;
import com.touchcomp.basementor.model.vo.ProvisaoFerias;
import com.touchcomp.basementor.model.vo.QueryMentorControle;
import com.touchcomp.basementor.model.vo.RacaCor;
import com.touchcomp.basementor.model.vo.RamoAtividade;
import com.touchcomp.basementor.model.vo.Rat;
import com.touchcomp.basementor.model.vo.RecargaCartaoValePed;
import com.touchcomp.basementor.model.vo.ReceitaAgronomica;
import com.touchcomp.basementor.model.vo.RecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.Regiao;
import com.touchcomp.basementor.model.vo.RegiaoTabPrecoDinamica;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;
import com.touchcomp.basementor.model.vo.RemessaCnabAutorizacaoDebito;
import com.touchcomp.basementor.model.vo.RemessaCnabCobranca;
import com.touchcomp.basementor.model.vo.RemessaCnabPagamento;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.RotaApoio;
import com.touchcomp.basementor.model.vo.RotaClientePedido;
import com.touchcomp.basementor.model.vo.RotaClientePedidoPedido;
import com.touchcomp.basementor.model.vo.RotaClientes;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.SaidaNotas;
import com.touchcomp.basementor.model.vo.ScriptsVersoesMentorCont;
import com.touchcomp.basementor.model.vo.SecfBaseCalculoCsllLucroReal;
import com.touchcomp.basementor.model.vo.SecfBaseCalculoIrpjLucroReal;
import com.touchcomp.basementor.model.vo.SecfCalculoCsllLucroReal;
import com.touchcomp.basementor.model.vo.SecfCalculoIrpjLucroReal;
import com.touchcomp.basementor.model.vo.SecfContaParteBLacs;
import com.touchcomp.basementor.model.vo.SecfContaParteBLalur;
import com.touchcomp.basementor.model.vo.SecfContabilParteALacs;
import com.touchcomp.basementor.model.vo.SecfContabilParteALalur;
import com.touchcomp.basementor.model.vo.SecfInfComposicaoCustosLucroReal;
import com.touchcomp.basementor.model.vo.SecfLancContaParteB;
import com.touchcomp.basementor.model.vo.SecfLancParteALalur;
import com.touchcomp.basementor.model.vo.SecfSaldoContaParteB;
import com.touchcomp.basementor.model.vo.SerialSistema;
import com.touchcomp.basementor.model.vo.ServicoManutencao;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.ServidorFTP;
import com.touchcomp.basementor.model.vo.SetorExecutante;
import com.touchcomp.basementor.model.vo.SetorUsuario;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoCompra;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoVendas;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.SituacaoManifestoNFe;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.SpedFiscal;
import com.touchcomp.basementor.model.vo.SpedPisCofins;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TecnicoAgricola;
import com.touchcomp.basementor.model.vo.TicketFiscal;
import com.touchcomp.basementor.model.vo.TicketFiscalTerceiros;
import com.touchcomp.basementor.model.vo.TipoAjusteICMSDocFiscal;
import com.touchcomp.basementor.model.vo.TipoBDVersao;
import com.touchcomp.basementor.model.vo.TipoBandeiraTEF;
import com.touchcomp.basementor.model.vo.TipoBem;
import com.touchcomp.basementor.model.vo.TipoCTE;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.TipoConjuntoTransportador;
import com.touchcomp.basementor.model.vo.TipoDeficiencia;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;
import com.touchcomp.basementor.model.vo.TipoEmissaoNFe;
import com.touchcomp.basementor.model.vo.TipoEvento;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.TipoItemSped;
import com.touchcomp.basementor.model.vo.TipoMedidaCargaCte;
import com.touchcomp.basementor.model.vo.TipoModal;
import com.touchcomp.basementor.model.vo.TipoMovimento;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.TipoOperacaoCte;
import com.touchcomp.basementor.model.vo.TipoPagamento;
import com.touchcomp.basementor.model.vo.TipoPagamentoFolha;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;
import com.touchcomp.basementor.model.vo.TipoParentesco;
import com.touchcomp.basementor.model.vo.TipoPontoControle;
import com.touchcomp.basementor.model.vo.TipoProducao;
import com.touchcomp.basementor.model.vo.TipoProspeccaoVenda;
import com.touchcomp.basementor.model.vo.TipoRecisaoContratual;
import com.touchcomp.basementor.model.vo.TipoRps;
import com.touchcomp.basementor.model.vo.TipoSalario;
import com.touchcomp.basementor.model.vo.TipoServicoCte;
import com.touchcomp.basementor.model.vo.TiposDefeitos;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;
import com.touchcomp.basementor.model.vo.TransferenciaColaborador;
import com.touchcomp.basementor.model.vo.TransferenciaContaValor;
import com.touchcomp.basementor.model.vo.TransportadorRedespacho;
import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.UsuarioClienteContSistemas;
import com.touchcomp.basementor.model.vo.VendaServicosTouch;
import com.touchcomp.basementor.model.vo.VersaoCTe;
import com.touchcomp.basementor.model.vo.VersaoLayoutSpedPisConfins;
import com.touchcomp.basementor.model.vo.VersaoMentor;
import com.touchcomp.basementor.model.vo.VersaoMentorControle;
import com.touchcomp.basementor.model.vo.VersaoNFe;
import com.touchcomp.basementor.model.vo.VersaoSpedFiscal;

import mentor.dao.BaseDAO;
import mentor.dao.impl.AberturaPeriodoDAO;
import mentor.dao.impl.AdiantamentoViagemDAO;
import mentor.dao.impl.BloqueioBaixaTitulosDAO;
import mentor.dao.impl.BloqueioContabilDAO;
import mentor.dao.impl.BloqueioLancamentoContabilDAO;
import mentor.dao.impl.BloqueioNotaFiscalTerceirosDAO;
import mentor.dao.impl.BloqueioRequisicaoDAO;
import mentor.dao.impl.ComunicadoProducaoDAO;
import mentor.dao.impl.DAOGradeItemNotaTerceiros;
import mentor.dao.impl.DiariasCteDAO;
import mentor.dao.impl.EventoDAO;
import mentor.dao.impl.FuncaoDAO;
import mentor.dao.impl.GradeItemOrdemCompraDAO;
import mentor.dao.impl.GradeItemPedidoDAO;
import mentor.dao.impl.IncidenciaIcmsDAO;
import mentor.dao.impl.IntegAdiantViagemAdiantViagemDAO;
import mentor.dao.impl.InutilizacaoNumeracaoNFeDAO;
import mentor.dao.impl.LancamentoDAO;
import mentor.dao.impl.LivroFiscalDAO;
import mentor.dao.impl.LoteFaturamentoNfeDAO;
import mentor.dao.impl.ModeloFiscalCteDAO;
import mentor.dao.impl.MovimentoBancarioDAO;
import mentor.dao.impl.OrdemCompraDAO;
import mentor.dao.impl.SubDivisaoOsProdSobEncDAO;
import mentor.dao.impl.TipoCteDAO;
import mentor.dao.impl.LancamentoExcelDAO;
import mentor.dao.impl.BaixaTituloDAO;
import mentor.dao.impl.DAOAtualizaPrecosRemDest;
import mentor.dao.impl.DAOFaturaTitulos;
import mentor.dao.impl.DAOCotacaoVendas;
import mentor.dao.impl.ExpedicaoDAO;
import mentor.dao.impl.GeracaoFaturamentoDAO;
import mentor.dao.impl.RpsDAO;
import mentor.dao.impl.CancelamentoCTeDAO;
import mentor.dao.impl.ConfImpCteXMLDAO;
import mentor.dao.impl.CteDAO;
import mentor.dao.impl.RecargaCartaoValePedDAO;
import mentor.dao.impl.BloqueioLancamentoCtrcCteDAO;
import mentor.dao.impl.BorderoTitulosDAO;
import mentor.dao.impl.ColaboradorDAO;
import mentor.dao.impl.ColaboradorSalarioDAO;
import mentor.dao.impl.DAOBloqueioTransfContaValor;
import mentor.dao.impl.DAOCalculoInssEmpresa;
import mentor.dao.impl.DAOFechamentoPeriodo;
import mentor.dao.impl.DAOGradeItemNotaFiscalPropria;
import mentor.dao.impl.DAOCustoReembolso;
import mentor.dao.impl.DAORelPessoaContato;
import mentor.dao.impl.DAORecisao;
import mentor.dao.impl.GradeItemTicketFiscalDAO;
import mentor.dao.impl.GrupoDeBaixaDAO;
import mentor.dao.impl.LoteContabilDAO;
import mentor.dao.impl.MovimentoFolhaDAO;
import mentor.dao.impl.IntegracaoMovimentoFolhaDAO;
import mentor.dao.impl.NotaFiscalPropriaDAO;
import mentor.dao.impl.NotaFiscalTerceirosDAO;
import mentor.dao.impl.OrdemServicoProdLinhaProdDAO;
import mentor.dao.impl.PessoaDAO;
import mentor.dao.impl.PlanoContaGerencialDAO;
import mentor.dao.impl.SubDivisaoOSProdLinhaProdDAO;
import mentor.dao.impl.TituloDAO;
import mentor.dao.impl.DAONodo;
import mentor.dao.impl.IntegracaoBaixaTituloGrupoBaixaFormasDAO;
import mentor.dao.impl.ScriptsVersoesMentorContDAO;
import mentor.dao.impl.VersaoMentorControleDAO;
import mentor.dao.impl.BemDAO;
import mentor.dao.impl.DepreciacaoBemDAO;
import mentor.dao.impl.DepreciacaoCiapDAO;

import mentorcore.dao.impl.DAOPlanoConta;
import mentorcore.dao.impl.DAOTransportador;

/**
 * The DAO of each entity: the program's own DAO class where there is one, else a base DAO of the
 * entity class.
 */
public class DAOFactory {

    /**
     * The only instance, built when the class loads. The factory has no fields, so sharing it
     * carries no state from one caller to another.
     */
    private static final DAOFactory instance = new DAOFactory();

    /**
     * Returns the same object on every call. No getter reads instance state, so any DAOFactory
     * gives the same results.
     */
    public static DAOFactory getInstance() {
        return instance;
    }

    /**
     * A DAO of the given entity class.
     */
    public BaseDAO getGenericDAO(Class voClass) {
        // Wraps whatever class the caller passes in a new BaseDAO. Each getter below whose body is
        // new BaseDAO(X.class) is a fixed case of this same call.
        return new BaseDAO(voClass);
    }

    /**
     * Builds over SecfInfComposicaoCustosLucroReal. Its name begins getAO rather than getDAO, so a
     * search for getDAOSecf will not find it among the other Secf getters.
     */
    public BaseDAO getAOSecfInfComposicaoCustosLucroReal() {
        return new BaseDAO(SecfInfComposicaoCustosLucroReal.class);
    }

    /**
     * Builds AberturaPeriodoDAO but declares BaseDAO, so callers must cast to reach that class's
     * own methods.
     */
    public BaseDAO getAberturaPeriodoDAO() {
        return new AberturaPeriodoDAO();
    }

    /**
     * Builds over AdiantamentoTransportadorAgregado, the class in the body; the getter's name is
     * shorter than the class name.
     */
    public BaseDAO getAdiantamentoTranspAgregadoDAO() {
        return new BaseDAO(AdiantamentoTransportadorAgregado.class);
    }

    /**
     * Declared as AdiantamentoViagemDAO, so that class's own methods can be called without a cast.
     */
    public AdiantamentoViagemDAO getAdiantamentoViagemDAO() {
        return new AdiantamentoViagemDAO();
    }

    /**
     * Builds over AfastamentoCaged. getDAOAfastamentoRais and getDAOAfastamentoColaborador build
     * over other classes.
     */
    public BaseDAO getAfastamentoCagedDAO() {
        return new BaseDAO(AfastamentoCaged.class);
    }

    /**
     * A new BaseDAO over AtualizacaoSalarial on every call.
     */
    public BaseDAO getAtualizacaoSalarialDAO() {
        return new BaseDAO(AtualizacaoSalarial.class);
    }

    /**
     * Declared as BaixaTituloDAO, so its own methods need no cast.
     */
    public BaixaTituloDAO getBaixaTituloDAO() {
        return new BaixaTituloDAO();
    }

    /**
     * Returns BemDAO. getDAOBem instead returns a plain BaseDAO over Bem.class, so the two getters
     * offer different DAOs.
     */
    public BemDAO getBemDAO() {
        return new BemDAO();
    }

    /**
     * Builds BloqueioBaixaTitulosDAO behind a BaseDAO declaration; a cast is needed for its own
     * methods.
     */
    public BaseDAO getBloqueioBaixaTitulosDAO() {
        return new BloqueioBaixaTitulosDAO();
    }

    /**
     * Builds BloqueioContabilDAO behind a BaseDAO declaration.
     */
    public BaseDAO getBloqueioContabilDAO() {
        return new BloqueioContabilDAO();
    }

    /**
     * Declared as BloqueioLancamentoCtrcCteDAO, so callers reach its own methods directly.
     */
    public BloqueioLancamentoCtrcCteDAO getBloqueioLancamentoCtrcCteDAO() {
        return new BloqueioLancamentoCtrcCteDAO();
    }

    /**
     * Builds over BloqueioMovimentoBancario. The movements themselves come from
     * getMovimentoBancarioDAO.
     */
    public BaseDAO getBloqueioMovimentoBancarioDAO() {
        return new BaseDAO(BloqueioMovimentoBancario.class);
    }

    /**
     * Builds over BloqueioMovFolhas, the class named in the body, not one spelt like the getter.
     */
    public BaseDAO getBloqueioMovimentoFolhaDAO() {
        return new BaseDAO(BloqueioMovFolhas.class);
    }

    /**
     * A plain BaseDAO over BloqueioNotaFiscalPropria, whereas the third-party counterpart below
     * builds a dedicated class.
     */
    public BaseDAO getBloqueioNotaFiscalPropriaDAO() {
        return new BaseDAO(BloqueioNotaFiscalPropria.class);
    }

    /**
     * Builds BloqueioNotaFiscalTerceirosDAO, declared as BaseDAO.
     */
    public BaseDAO getBloqueioNotaFiscalTerceirosDAO() {
        return new BloqueioNotaFiscalTerceirosDAO();
    }

    /**
     * Builds BloqueioRequisicaoDAO, declared as BaseDAO.
     */
    public BaseDAO getBloqueioRequisicaoDAO() {
        return new BloqueioRequisicaoDAO();
    }

    /**
     * Builds over BorderoChequesTerceiros. getDAOBorderoPagamento and the BorderoTitulosDAO
     * getters serve other bordero classes.
     */
    public BaseDAO getBorderoChequeTerceirosDAO() {
        return new BaseDAO(BorderoChequesTerceiros.class);
    }

    /**
     * Declared as BorderoTitulosDAO. getDAOBorderoTitulos builds the same class but declares
     * BaseDAO.
     */
    public BorderoTitulosDAO getBorderoTitulosDAO() {
        return new BorderoTitulosDAO();
    }

    /**
     * A new BaseDAO over CTeInfo on every call.
     */
    public BaseDAO getCTeInfoDAO() {
        return new BaseDAO(CTeInfo.class);
    }

    /**
     * Declared as CancelamentoCTeDAO. NF-e cancellations use a plain BaseDAO through
     * getCancelamentoNFeDAO.
     */
    public CancelamentoCTeDAO getCancelamentoCTeDAO() {
        return new CancelamentoCTeDAO();
    }

    /**
     * A plain BaseDAO over CancelamentoNFe. CancelamentoNFSERPS has its own getter,
     * getDAOCancelamentoNFSERPS.
     */
    public BaseDAO getCancelamentoNFeDAO() {
        return new BaseDAO(CancelamentoNFe.class);
    }

    /**
     * Builds over CartaoValePedagio. Recharges of it come from getRecargaCartaoValePedDAO, a
     * dedicated class.
     */
    public BaseDAO getCartaoValePedagioDAO() {
        return new BaseDAO(CartaoValePedagio.class);
    }

    /**
     * A new BaseDAO over CategoriaSt.
     */
    public BaseDAO getCategoriaStDAO() {
        return new BaseDAO(CategoriaSt.class);
    }

    /**
     * A new BaseDAO over Cbo.
     */
    public BaseDAO getCboDAO() {
        return new BaseDAO(Cbo.class);
    }

    /**
     * Builds over CentroCusto. getDAOCentroCusto builds an identical DAO.
     */
    public BaseDAO getCentroCustoDAO() {
        return new BaseDAO(CentroCusto.class);
    }

    /**
     * Builds over Cheque. Third-party cheques, ChequeTerceiros, go through two other getters.
     */
    public BaseDAO getChequeDAO() {
        return new BaseDAO(Cheque.class);
    }

    /**
     * Builds over ChequeTerceiros, the same as getDAOChequeTerceiros.
     */
    public BaseDAO getChequeDeTerceirosDAO() {
        return new BaseDAO(ChequeTerceiros.class);
    }

    /**
     * A new BaseDAO over ClasProdutosPerigosos.
     */
    public BaseDAO getClasProdutosPerigososDAO() {
        return new BaseDAO(ClasProdutosPerigosos.class);
    }

    /**
     * Builds over ClasseEnquadramentoIPI; note the class name ends in capital IPI.
     */
    public BaseDAO getClasseEnquadramentoIpiDAO() {
        return new BaseDAO(ClasseEnquadramentoIPI.class);
    }

    /**
     * A new BaseDAO over ClassificacaoClientes.
     */
    public BaseDAO getClassificacaoClientesDAO() {
        return new BaseDAO(ClassificacaoClientes.class);
    }

    /**
     * A new BaseDAO over ClassificacaoProdutos.
     */
    public BaseDAO getClassificacaoProdutosDAO() {
        return new BaseDAO(ClassificacaoProdutos.class);
    }

    /**
     * Builds over ClienteContSistemas. getDAOClienteFinancContSistemas serves
     * ClienteFinancContSistemas.
     */
    public BaseDAO getClienteContatoSistemasDAO() {
        return new BaseDAO(ClienteContSistemas.class);
    }

    /**
     * A new BaseDAO over CodigoBarras.
     */
    public BaseDAO getCodigoBarrasDAO() {
        return new BaseDAO(CodigoBarras.class);
    }

    /**
     * Declared as ColaboradorDAO. getDAOColaborador builds the same class but declares BaseDAO.
     */
    public ColaboradorDAO getColaboradorDAO() {
        return new ColaboradorDAO();
    }

    /**
     * Declared as ColaboradorSalarioDAO, so its own methods need no cast.
     */
    public ColaboradorSalarioDAO getColaboradorSalarioDAO() {
        return new ColaboradorSalarioDAO();
    }

    /**
     * A new BaseDAO over Complemento.
     */
    public BaseDAO getComplementoDAO() {
        return new BaseDAO(Complemento.class);
    }

    /**
     * Builds ComunicadoProducaoDAO behind a BaseDAO declaration. Its items use a plain BaseDAO
     * through getItemComunicadoProducaoDAO.
     */
    public BaseDAO getComunicadoProducaoDAO() {
        return new ComunicadoProducaoDAO();
    }

    /**
     * A new BaseDAO over CondicaoUsoEvtNFe.
     */
    public BaseDAO getCondicaoUsoEvtNFeDAO() {
        return new BaseDAO(CondicaoUsoEvtNFe.class);
    }

    /**
     * Builds over ContaBancariaPessoa, the class in the body, whatever the getter's name suggests.
     */
    public BaseDAO getContaSalarioCoaboradorDAO() {
        return new BaseDAO(ContaBancariaPessoa.class);
    }

    /**
     * Builds over ContraPartMovimentoBancario. The bank movements themselves come from
     * getMovimentoBancarioDAO.
     */
    public BaseDAO getContraPartMovimentoBancarioDAO() {
        return new BaseDAO(ContraPartMovimentoBancario.class);
    }

    /**
     * Declared as CteDAO. getDAOCte builds an identical DAO.
     */
    public CteDAO getCteDAO() {
        return new CteDAO();
    }

    /**
     * A new BaseDAO over AfastamentoColaborador.
     */
    public BaseDAO getDAOAfastamentoColaborador() {
        return new BaseDAO(AfastamentoColaborador.class);
    }

    /**
     * A new BaseDAO over AfastamentoRais.
     */
    public BaseDAO getDAOAfastamentoRais() {
        return new BaseDAO(AfastamentoRais.class);
    }

    /**
     * Builds over AlteracaoEstoqueTerceiros. The third-party stock itself comes from
     * getDAOEstoqueTerceiros.
     */
    public BaseDAO getDAOAlteracaoEstoqueTerceiros() {
        return new BaseDAO(AlteracaoEstoqueTerceiros.class);
    }

    /**
     * Builds over ApuracaoLocacao. The per-contract class has the next getter.
     */
    public BaseDAO getDAOApuracaoLocacao() {
        return new BaseDAO(ApuracaoLocacao.class);
    }

    /**
     * A new BaseDAO over ApuracaoLocacaoContrato.
     */
    public BaseDAO getDAOApuracaoLocacaoContrato() {
        return new BaseDAO(ApuracaoLocacaoContrato.class);
    }

    /**
     * Builds over ApuracidadeEstoque. PreAcuracidadeEst has its own getter,
     * getDAOPreAcuracidadeEst.
     */
    public BaseDAO getDAOApuracidadeEstoque() {
        return new BaseDAO(ApuracidadeEstoque.class);
    }

    /**
     * Builds over AtendPedidoAlmox, the class in the body. Its groups come from
     * getDAOGrupoAtendPedidoAlmox.
     */
    public BaseDAO getDAOAtendimentoPedidoAlmoxarifado() {
        return new BaseDAO(AtendPedidoAlmox.class);
    }

    /**
     * Declared as DAOAtualizaPrecosRemDest, so its own methods need no cast.
     */
    public DAOAtualizaPrecosRemDest getDAOAtualizaPrecosRemDest() {
        return new DAOAtualizaPrecosRemDest();
    }

    /**
     * A new BaseDAO over AvaliadorExpressoes.
     */
    public BaseDAO getDAOAvaliadorExpressoes() {
        return new BaseDAO(AvaliadorExpressoes.class);
    }

    /**
     * Builds over BaixaTituloSpedCofins. The PIS counterpart is the next getter.
     */
    public BaseDAO getDAOBaixaTituloSpedCofins() {
        return new BaseDAO(BaixaTituloSpedCofins.class);
    }

    /**
     * A new BaseDAO over BaixaTituloSpedPis.
     */
    public BaseDAO getDAOBaixaTituloSpedPis() {
        return new BaseDAO(BaixaTituloSpedPis.class);
    }

    /**
     * Builds over BandeiraTEF. TipoBandeiraTEF has its own getter.
     */
    public BaseDAO getDAOBandeiraTEF() {
        return new BaseDAO(BandeiraTEF.class);
    }

    /**
     * A plain BaseDAO over Bem.class; getBemDAO returns the dedicated BemDAO instead.
     */
    public BaseDAO getDAOBem() {
        return new BaseDAO(Bem.class);
    }

    /**
     * A new BaseDAO over BloqueioCTePeriodo.
     */
    public BaseDAO getDAOBloqueioCTePeriodo() {
        return new BaseDAO(BloqueioCTePeriodo.class);
    }

    /**
     * Declared as DAOBloqueioTransfContaValor, so its own methods need no cast.
     */
    public DAOBloqueioTransfContaValor getDAOBloqueioTransfContaValor() {
        return new DAOBloqueioTransfContaValor();
    }

    /**
     * A new BaseDAO over BombaCombustivel.
     */
    public BaseDAO getDAOBombaCombustivel() {
        return new BaseDAO(BombaCombustivel.class);
    }

    /**
     * A new BaseDAO over BorderoPagamento.
     */
    public BaseDAO getDAOBorderoPagamento() {
        return new BaseDAO(BorderoPagamento.class);
    }

    /**
     * Builds BorderoTitulosDAO like getBorderoTitulosDAO, but declares BaseDAO.
     */
    public BaseDAO getDAOBorderoTitulos() {
        return new BorderoTitulosDAO();
    }

    /**
     * A new BaseDAO over BusinessIntelligence.
     */
    public BaseDAO getDAOBusinessIntelligence() {
        return new BaseDAO(BusinessIntelligence.class);
    }

    /**
     * A new BaseDAO over CNAE.
     */
    public BaseDAO getDAOCNAE() {
        return new BaseDAO(CNAE.class);
    }

    /**
     * A new BaseDAO over CadastroEventoConsignado.
     */
    public BaseDAO getDAOCadastroEventoConsignado() {
        return new BaseDAO(CadastroEventoConsignado.class);
    }

    /**
     * Builds over CadastroRateioValorPlanoSaude, the class in the body.
     */
    public BaseDAO getDAOCadastroRateioPlanoSaude() {
        return new BaseDAO(CadastroRateioValorPlanoSaude.class);
    }

    /**
     * Builds over CadastroRecisao. The DAORecisao getters build a different, dedicated class.
     */
    public BaseDAO getDAOCadastroRecisao() {
        return new BaseDAO(CadastroRecisao.class);
    }

    /**
     * Declared as DAOCalculoInssEmpresa, so its own methods need no cast.
     */
    public DAOCalculoInssEmpresa getDAOCalculoInssEmpresa() {
        return new DAOCalculoInssEmpresa();
    }

    /**
     * A new BaseDAO over CampanhaVendas.
     */
    public BaseDAO getDAOCampanhaVendas() {
        return new BaseDAO(CampanhaVendas.class);
    }

    /**
     * A new BaseDAO over CancelamentoNFSERPS.
     */
    public BaseDAO getDAOCancelamentoNFSERPS() {
        return new BaseDAO(CancelamentoNFSERPS.class);
    }

    /**
     * A new BaseDAO over CarteiraCobranca.
     */
    public BaseDAO getDAOCarteiraCobranca() {
        return new BaseDAO(CarteiraCobranca.class);
    }

    /**
     * A new BaseDAO over CategoriaPessoa.
     */
    public BaseDAO getDAOCategoriaPessoa() {
        return new BaseDAO(CategoriaPessoa.class);
    }

    /**
     * A new BaseDAO over CategoriaTrabalhador.
     */
    public BaseDAO getDAOCategoriaTrabalhador() {
        return new BaseDAO(CategoriaTrabalhador.class);
    }

    /**
     * An identical DAO to getCentroCustoDAO: both build over CentroCusto.
     */
    public BaseDAO getDAOCentroCusto() {
        return new BaseDAO(CentroCusto.class);
    }

    /**
     * Builds over CentroEstoque. Transfers between stock centres come from
     * getDAOTransferenciaEstoque.
     */
    public BaseDAO getDAOCentroEstoque() {
        return new BaseDAO(CentroEstoque.class);
    }

    /**
     * A new BaseDAO over Cfop.
     */
    public BaseDAO getDAOCfop() {
        return new BaseDAO(Cfop.class);
    }

    /**
     * An identical DAO to getChequeDeTerceirosDAO: both build over ChequeTerceiros.
     */
    public BaseDAO getDAOChequeTerceiros() {
        return new BaseDAO(ChequeTerceiros.class);
    }

    /**
     * A new BaseDAO over Cidade.
     */
    public BaseDAO getDAOCidade() {
        return new BaseDAO(Cidade.class);
    }

    /**
     * A new BaseDAO over ClassificacaoModulo.
     */
    public BaseDAO getDAOClassificacaoModulo() {
        return new BaseDAO(ClassificacaoModulo.class);
    }

    /**
     * Builds over ClassificacaoPlanoConta. The chart of accounts itself comes from
     * getDAOPlanoConta, a core class.
     */
    public BaseDAO getDAOClassificacaoPlanoConta() {
        return new BaseDAO(ClassificacaoPlanoConta.class);
    }

    /**
     * A new BaseDAO over Cliente.
     */
    public BaseDAO getDAOCliente() {
        return new BaseDAO(Cliente.class);
    }

    /**
     * A new BaseDAO over ClienteFinancContSistemas.
     */
    public BaseDAO getDAOClienteFinancContSistemas() {
        return new BaseDAO(ClienteFinancContSistemas.class);
    }

    /**
     * Builds ColaboradorDAO like getColaboradorDAO, but declares BaseDAO.
     */
    public BaseDAO getDAOColaborador() {
        return new ColaboradorDAO();
    }

    /**
     * A new BaseDAO over CondicoesPagamento.
     */
    public BaseDAO getDAOCondicoesPagamento() {
        return new BaseDAO(CondicoesPagamento.class);
    }

    /**
     * A new BaseDAO over ConfigLogUsuarios.
     */
    public BaseDAO getDAOConfigLogUsuarios() {
        return new BaseDAO(ConfigLogUsuarios.class);
    }

    /**
     * Declared as ConfImpCteXMLDAO, the class in the body, so its own methods need no cast.
     */
    public ConfImpCteXMLDAO getDAOConfiguracaoImpCteXML() {
        return new ConfImpCteXMLDAO();
    }

    /**
     * A new BaseDAO over ConsultaNFeDestNFe.
     */
    public BaseDAO getDAOConsultaNFeDestNFe() {
        return new BaseDAO(ConsultaNFeDestNFe.class);
    }

    /**
     * Builds over ContaValores. Transfers between accounts come from
     * getDAOTransferenciaContaValor.
     */
    public BaseDAO getDAOContaValores() {
        return new BaseDAO(ContaValores.class);
    }

    /**
     * A new BaseDAO over ContagemProdutos.
     */
    public BaseDAO getDAOContagemProdutos() {
        return new BaseDAO(ContagemProdutos.class);
    }

    /**
     * Builds over ContratoLocacao. Its groups come from getDAOGrupoContrLocacao.
     */
    public BaseDAO getDAOContratoLocacaoCore() {
        return new BaseDAO(ContratoLocacao.class);
    }

    /**
     * A new BaseDAO over ControleEntregaPedidoComercio.
     */
    public BaseDAO getDAOControleEntregaPedidoComercio() {
        return new BaseDAO(ControleEntregaPedidoComercio.class);
    }

    /**
     * A new BaseDAO over ControleQualLinProd.
     */
    public BaseDAO getDAOControleQualLinProd() {
        return new BaseDAO(ControleQualLinProd.class);
    }

    /**
     * A new BaseDAO over ConversaoProdutos.
     */
    public BaseDAO getDAOConversaoProdutos() {
        return new BaseDAO(ConversaoProdutos.class);
    }

    /**
     * Builds over Cor. GradeCor has its own getter.
     */
    public BaseDAO getDAOCor() {
        return new BaseDAO(Cor.class);
    }

    /**
     * A plain BaseDAO over CotacaoCompra, whereas CotacaoVendas uses the dedicated
     * DAOCotacaoVendas.
     */
    public BaseDAO getDAOCotacaoCompra() {
        return new BaseDAO(CotacaoCompra.class);
    }

    /**
     * Declared as DAOCotacaoVendas, so its own methods need no cast.
     */
    public DAOCotacaoVendas getDAOCotacaoVendas() {
        return new DAOCotacaoVendas();
    }

    /**
     * Declared as CteDAO, an identical DAO to getCteDAO.
     */
    public CteDAO getDAOCte() {
        return new CteDAO();
    }

    /**
     * Declared as DAOCustoReembolso, so its own methods need no cast.
     */
    public DAOCustoReembolso getDAOCustoReembolso() {
        return new DAOCustoReembolso();
    }

    /**
     * A new BaseDAO over DeParaFornecedorItem.
     */
    public BaseDAO getDAODeParaFornecedorItem() {
        return new BaseDAO(DeParaFornecedorItem.class);
    }

    /**
     * Builds over DeParaUnidMedidaRPS. The CT-e counterpart is getDeParaUnidMedidaCTeDAO.
     */
    public BaseDAO getDAODeParaUnidMedidaRPS() {
        return new BaseDAO(DeParaUnidMedidaRPS.class);
    }

    /**
     * A new BaseDAO over DesligamentoCaged.
     */
    public BaseDAO getDAODesligamentoCaged() {
        return new BaseDAO(DesligamentoCaged.class);
    }

    /**
     * A new BaseDAO over DesligamentoRais.
     */
    public BaseDAO getDAODesligamentoRais() {
        return new BaseDAO(DesligamentoRais.class);
    }

    /**
     * Builds over DiagnosticoOSAtivo, the class in the body.
     */
    public BaseDAO getDAODiagnosticoOrdemServico() {
        return new BaseDAO(DiagnosticoOSAtivo.class);
    }

    /**
     * Builds over ArquivoDirf, the class in the body.
     */
    public BaseDAO getDAODirf() {
        return new BaseDAO(ArquivoDirf.class);
    }

    /**
     * Builds over EmbalagemProducaoOS. Its items and packing come from the next getters of that
     * name.
     */
    public BaseDAO getDAOEmbalagemProducaoOS() {
        return new BaseDAO(EmbalagemProducaoOS.class);
    }

    /**
     * Builds over Empresa. getEmpresaDAO builds an identical DAO.
     */
    public BaseDAO getDAOEmpresa() {
        return new BaseDAO(Empresa.class);
    }

    /**
     * Builds over Equipamento. getEquipamentoDAO builds an identical DAO.
     */
    public BaseDAO getDAOEquipamento() {
        return new BaseDAO(Equipamento.class);
    }

    /**
     * A new BaseDAO over EsocFechamentoFolha.
     */
    public BaseDAO getDAOEsocFechamentoFolha() {
        return new BaseDAO(EsocFechamentoFolha.class);
    }

    /**
     * A new BaseDAO over EsocIndicativoContPrevidenciario.
     */
    public BaseDAO getDAOEsocIndicativoContPrevidenciario() {
        return new BaseDAO(EsocIndicativoContPrevidenciario.class);
    }

    /**
     * Builds over Especie. getEspecieDAO builds an identical DAO.
     */
    public BaseDAO getDAOEspecie() {
        return new BaseDAO(Especie.class);
    }

    /**
     * A new BaseDAO over EstoqueTerceiros.
     */
    public BaseDAO getDAOEstoqueTerceiros() {
        return new BaseDAO(EstoqueTerceiros.class);
    }

    /**
     * A new BaseDAO over EventoEncerramentoManifestoCte.
     */
    public BaseDAO getDAOEventoEncerramentoManifestoCte() {
        return new BaseDAO(EventoEncerramentoManifestoCte.class);
    }

    /**
     * A new BaseDAO over EvtNFeEpec.
     */
    public BaseDAO getDAOEvtNFeEpec() {
        return new BaseDAO(EvtNFeEpec.class);
    }

    /**
     * A new BaseDAO over EvtNFeManifestoDest.
     */
    public BaseDAO getDAOEvtNFeManifestoDest() {
        return new BaseDAO(EvtNFeManifestoDest.class);
    }

    /**
     * A new BaseDAO over ExclusaoNotaPropria.
     */
    public BaseDAO getDAOExclusaoNotaPropria() {
        return new BaseDAO(ExclusaoNotaPropria.class);
    }

    /**
     * Builds over ModeloExportacaoImportacao, not a class named after the getter. No other getter
     * here serves that class.
     */
    public BaseDAO getDAOExportarImportarDadosBI() {
        // the export/import models that the BI export screen runs
        return new BaseDAO(ModeloExportacaoImportacao.class);
    }

    /**
     * A new BaseDAO over FaseComercial.
     */
    public BaseDAO getDAOFaseComercial() {
        return new BaseDAO(FaseComercial.class);
    }

    /**
     * A new BaseDAO over FaseProdutivaEquip.
     */
    public BaseDAO getDAOFaseProdutivaEquip() {
        return new BaseDAO(FaseProdutivaEquip.class);
    }

    /**
     * Declared as DAOFaturaTitulos, so its own methods need no cast.
     */
    public DAOFaturaTitulos getDAOFaturaTitulos() {
        return new DAOFaturaTitulos();
    }

    /**
     * Declared as DAOFechamentoPeriodo, so its own methods need no cast.
     */
    public DAOFechamentoPeriodo getDAOFechamentoPeriodo() {
        return new DAOFechamentoPeriodo();
    }

    /**
     * Builds over FeriasColaborador. ItemMovimentoFerias and ProvisaoFerias have their own
     * getters.
     */
    public BaseDAO getDAOFeriasColaborador() {
        return new BaseDAO(FeriasColaborador.class);
    }

    /**
     * A new BaseDAO over FormasPagCupomFiscal.
     */
    public BaseDAO getDAOFormasPagCupomFiscal() {
        return new BaseDAO(FormasPagCupomFiscal.class);
    }

    /**
     * A new BaseDAO over Fornecedor.
     */
    public BaseDAO getDAOFornecedor() {
        return new BaseDAO(Fornecedor.class);
    }

    /**
     * A new BaseDAO over FornecedorItemCotacaoCompra.
     */
    public BaseDAO getDAOFornecedorItemCotacaoCompra() {
        return new BaseDAO(FornecedorItemCotacaoCompra.class);
    }

    /**
     * A new BaseDAO over FuncaoAssinanteSped.
     */
    public BaseDAO getDAOFuncaoAssinanteSped() {
        return new BaseDAO(FuncaoAssinanteSped.class);
    }

    /**
     * A new BaseDAO over GeracaoOrdemServicoPlanoManutencao.
     */
    public BaseDAO getDAOGeracaoOrdemServicoPlanoManutencao() {
        return new BaseDAO(GeracaoOrdemServicoPlanoManutencao.class);
    }

    /**
     * A new BaseDAO over GeracaoTituloPedido.
     */
    public BaseDAO getDAOGeracaoTituloPedido() {
        return new BaseDAO(GeracaoTituloPedido.class);
    }

    /**
     * A new BaseDAO over GeracaoTitulos.
     */
    public BaseDAO getDAOGeracaoTitulos() {
        return new BaseDAO(GeracaoTitulos.class);
    }

    /**
     * A new BaseDAO over GradeCor.
     */
    public BaseDAO getDAOGradeCor() {
        return new BaseDAO(GradeCor.class);
    }

    /**
     * A new BaseDAO over GradeFormulaProduto.
     */
    public BaseDAO getDAOGradeFormulaProduto() {
        return new BaseDAO(GradeFormulaProduto.class);
    }

    /**
     * Declared as DAOGradeItemNotaFiscalPropria, unlike the third-party grade getter below, which
     * declares BaseDAO.
     */
    public DAOGradeItemNotaFiscalPropria getDAOGradeItemNotaFiscalPropria() {
        return new DAOGradeItemNotaFiscalPropria();
    }

    /**
     * Builds DAOGradeItemNotaTerceiros behind a BaseDAO declaration.
     */
    public BaseDAO getDAOGradeItemNotaTerceiros() {
        return new DAOGradeItemNotaTerceiros();
    }

    /**
     * A new BaseDAO over Grupo.
     */
    public BaseDAO getDAOGrupo() {
        return new BaseDAO(Grupo.class);
    }

    /**
     * A new BaseDAO over GrupoAtendPedidoAlmox.
     */
    public BaseDAO getDAOGrupoAtendPedidoAlmox() {
        return new BaseDAO(GrupoAtendPedidoAlmox.class);
    }

    /**
     * Builds over GrupoContratoLocacao, the class in the body.
     */
    public BaseDAO getDAOGrupoContrLocacao() {
        return new BaseDAO(GrupoContratoLocacao.class);
    }

    /**
     * Builds GrupoDeBaixaDAO. getGrupodeBaixaDAO builds an identical DAO.
     */
    public BaseDAO getDAOGrupoDeBaixaTitulo() {
        return new GrupoDeBaixaDAO();
    }

    /**
     * A new BaseDAO over GrupoDocumentosRefPR.
     */
    public BaseDAO getDAOGrupoDocumentosRefPR() {
        return new BaseDAO(GrupoDocumentosRefPR.class);
    }

    /**
     * A new BaseDAO over GrupoEmpresa.
     */
    public BaseDAO getDAOGrupoEmpresa() {
        return new BaseDAO(GrupoEmpresa.class);
    }

    /**
     * A new BaseDAO over GrupoPlanejamentoMateriaisLin.
     */
    public BaseDAO getDAOGrupoPlanejamentoMateriaisLin() {
        return new BaseDAO(GrupoPlanejamentoMateriaisLin.class);
    }

    /**
     * Builds over HorarioTrabalho. getHorarioTrabalhoDAO builds an identical DAO.
     */
    public BaseDAO getDAOHorarioTrabalho() {
        return new BaseDAO(HorarioTrabalho.class);
    }

    /**
     * A new BaseDAO over IndiceEconomico.
     */
    public BaseDAO getDAOIndiceEconomico() {
        return new BaseDAO(IndiceEconomico.class);
    }

    /**
     * A new BaseDAO over IndiceGerencial.
     */
    public BaseDAO getDAOIndiceGerencial() {
        return new BaseDAO(IndiceGerencial.class);
    }

    /**
     * A new BaseDAO over InfAdicionalPessoa.
     */
    public BaseDAO getDAOInfAdicionalPessoa() {
        return new BaseDAO(InfAdicionalPessoa.class);
    }

    /**
     * A plain BaseDAO over IntegracaoAdiantamentoViagem. getIntegAdiantViagemAdiantViagemDAO
     * builds a dedicated class instead.
     */
    public BaseDAO getDAOIntegracaoAdiantamentoViagem() {
        return new BaseDAO(IntegracaoAdiantamentoViagem.class);
    }

    /**
     * A new BaseDAO over IntegracaoCustoProdVendido.
     */
    public BaseDAO getDAOIntegracaoCustoProdVendido() {
        return new BaseDAO(IntegracaoCustoProdVendido.class);
    }

    /**
     * Declared as IntegracaoMovimentoFolhaDAO, the class in the body.
     */
    public IntegracaoMovimentoFolhaDAO getDAOIntegrandoMovFolhas() {
        return new IntegracaoMovimentoFolhaDAO();
    }

    /**
     * A new BaseDAO over ItemCotacaoCompra.
     */
    public BaseDAO getDAOItemCotacaoCompra() {
        return new BaseDAO(ItemCotacaoCompra.class);
    }

    /**
     * A new BaseDAO over ItemDuplicataTransporte.
     */
    public BaseDAO getDAOItemDuplicataTransporte() {
        return new BaseDAO(ItemDuplicataTransporte.class);
    }

    /**
     * A new BaseDAO over ItemEmbalagemProducaoOS.
     */
    public BaseDAO getDAOItemEmbalagemProducaoOS() {
        return new BaseDAO(ItemEmbalagemProducaoOS.class);
    }

    /**
     * A new BaseDAO over ItemMovimentoFerias.
     */
    public BaseDAO getDAOItemMovimentoFerias() {
        return new BaseDAO(ItemMovimentoFerias.class);
    }

    /**
     * A plain BaseDAO over ItemNotaFiscalPropria, separate from the note's own
     * NotaFiscalPropriaDAO.
     */
    public BaseDAO getDAOItemNotaFiscalPropria() {
        return new BaseDAO(ItemNotaFiscalPropria.class);
    }

    /**
     * A plain BaseDAO over ItemNotaTerceiros, separate from NotaFiscalTerceirosDAO.
     */
    public BaseDAO getDAOItemNotaTerceiros() {
        return new BaseDAO(ItemNotaTerceiros.class);
    }

    /**
     * A new BaseDAO over ItemRecepcaoMercadorias.
     */
    public BaseDAO getDAOItemRecepcaoMercadorias() {
        return new BaseDAO(ItemRecepcaoMercadorias.class);
    }

    /**
     * A new BaseDAO over LancamentoComissaoRepresentante.
     */
    public BaseDAO getDAOLancamentoComissaoRepresentante() {
        return new BaseDAO(LancamentoComissaoRepresentante.class);
    }

    /**
     * Builds over LancamentoCtbGerencial. getLancamentoCtbGerencialDAO builds an identical DAO.
     */
    public BaseDAO getDAOLancamentoCtbGerencial() {
        return new BaseDAO(LancamentoCtbGerencial.class);
    }

    /**
     * Builds over Localizacao. getLocalizacaoDAO builds an identical DAO.
     */
    public BaseDAO getDAOLocalizacao() {
        return new BaseDAO(Localizacao.class);
    }

    /**
     * A new BaseDAO over LocalizacaoAtivo.
     */
    public BaseDAO getDAOLocalizacaoAtivo() {
        return new BaseDAO(LocalizacaoAtivo.class);
    }

    /**
     * A new BaseDAO over LogExclusaoLoteContabil.
     */
    public BaseDAO getDAOLogExclusaoLoteContabil() {
        return new BaseDAO(LogExclusaoLoteContabil.class);
    }

    /**
     * Builds LoteContabilDAO behind a BaseDAO declaration. getLoteContabilDAO declares the class
     * itself.
     */
    public BaseDAO getDAOLoteContabil() {
        return new LoteContabilDAO();
    }

    /**
     * A new BaseDAO over LoteFabricacao.
     */
    public BaseDAO getDAOLoteFabricacao() {
        return new BaseDAO(LoteFabricacao.class);
    }

    /**
     * A new BaseDAO over ManifestoCteEletronico.
     */
    public BaseDAO getDAOManifestoCteEletronicoCore() {
        return new BaseDAO(ManifestoCteEletronico.class);
    }

    /**
     * A new BaseDAO over MeioPagamento.
     */
    public BaseDAO getDAOMeioPagamento() {
        return new BaseDAO(MeioPagamento.class);
    }

    /**
     * Builds over ModeloDocFiscal. getModeloDocFiscalDAO builds an identical DAO.
     */
    public BaseDAO getDAOModeloDocFiscal() {
        return new BaseDAO(ModeloDocFiscal.class);
    }

    /**
     * A new BaseDAO over ModeloEmail.
     */
    public BaseDAO getDAOModeloEmail() {
        return new BaseDAO(ModeloEmail.class);
    }

    /**
     * Builds over ModeloFiscal. The CT-e and NFC-e models come from getModeloFiscalCteDAO and
     * getDAONFCeModeloFiscal.
     */
    public BaseDAO getDAOModeloFiscal() {
        return new BaseDAO(ModeloFiscal.class);
    }

    /**
     * A new BaseDAO over ModeloRPS.
     */
    public BaseDAO getDAOModeloRPS() {
        return new BaseDAO(ModeloRPS.class);
    }

    /**
     * A new BaseDAO over Moeda.
     */
    public BaseDAO getDAOMoeda() {
        return new BaseDAO(Moeda.class);
    }

    /**
     * A new BaseDAO over MotInventarioSped.
     */
    public BaseDAO getDAOMotInventarioSped() {
        return new BaseDAO(MotInventarioSped.class);
    }

    /**
     * A new BaseDAO over MotivoAquisicaoPref.
     */
    public BaseDAO getDAOMotivoAquisicaoPref() {
        return new BaseDAO(MotivoAquisicaoPref.class);
    }

    /**
     * A new BaseDAO over MotivoDesoneracaoIcms.
     */
    public BaseDAO getDAOMotivoDesoneracaoIcms() {
        return new BaseDAO(MotivoDesoneracaoIcms.class);
    }

    /**
     * Declared as MovimentoFolhaDAO. getMovimentoFolhaDAO builds an identical DAO with the same
     * declared type.
     */
    public MovimentoFolhaDAO getDAOMovimentoFolha() {
        return new MovimentoFolhaDAO();
    }

    /**
     * A new BaseDAO over NFCe.
     */
    public BaseDAO getDAONFCe() {
        return new BaseDAO(NFCe.class);
    }

    /**
     * A new BaseDAO over NFCeModeloFiscal.
     */
    public BaseDAO getDAONFCeModeloFiscal() {
        return new BaseDAO(NFCeModeloFiscal.class);
    }

    /**
     * A new BaseDAO over NaturezaOperacaoManifestoCte.
     */
    public BaseDAO getDAONaturezaOperacaoManifestoCte() {
        return new BaseDAO(NaturezaOperacaoManifestoCte.class);
    }

    /**
     * Builds over NaturezaOperacaPC, spelt as in the body.
     */
    public BaseDAO getDAONaturezaOperacaoPC() {
        return new BaseDAO(NaturezaOperacaPC.class);
    }

    /**
     * A new BaseDAO over NaturezaRequisicao.
     */
    public BaseDAO getDAONaturezaRequisicao() {
        return new BaseDAO(NaturezaRequisicao.class);
    }

    /**
     * A new BaseDAO over Ncm.
     */
    public BaseDAO getDAONcm() {
        return new BaseDAO(Ncm.class);
    }

    /**
     * A new BaseDAO over NecessidadeCompra.
     */
    public BaseDAO getDAONecessidadeCompra() {
        return new BaseDAO(NecessidadeCompra.class);
    }

    /**
     * Declared as DAONodo. The per-user links come from getDAONodoUsuario.
     */
    public DAONodo getDAONodo() {
        return new DAONodo();
    }

    /**
     * A new BaseDAO over NodoUsuario.
     */
    public BaseDAO getDAONodoUsuario() {
        return new BaseDAO(NodoUsuario.class);
    }

    /**
     * A new BaseDAO over NotaContratoLocacao.
     */
    public BaseDAO getDAONotaContratoLocacaoCore() {
        return new BaseDAO(NotaContratoLocacao.class);
    }

    /**
     * Builds NotaFiscalPropriaDAO behind a BaseDAO declaration. getNotaFiscalPropriaDAO declares
     * the class itself.
     */
    public BaseDAO getDAONotaFiscalPropria() {
        return new NotaFiscalPropriaDAO();
    }

    /**
     * Builds NotaFiscalTerceirosDAO behind a BaseDAO declaration. getNotaFiscalTerceirosDAO
     * declares the class itself.
     */
    public BaseDAO getDAONotaFiscalTerceiros() {
        return new NotaFiscalTerceirosDAO();
    }

    /**
     * A new BaseDAO over ObjectObsDinamica.
     */
    public BaseDAO getDAOObjectObsDinamica() {
        return new BaseDAO(ObjectObsDinamica.class);
    }

    /**
     * Builds over ObsFaturamento, the class in the body.
     */
    public BaseDAO getDAOObservacaoFaturamento() {
        return new BaseDAO(ObsFaturamento.class);
    }

    /**
     * A new BaseDAO over Ocorrencia.
     */
    public BaseDAO getDAOOcorrencia() {
        return new BaseDAO(Ocorrencia.class);
    }

    /**
     * Builds over OpcoesContTransp, the class in the body.
     */
    public BaseDAO getDAOOpcoesContabeisTransp() {
        return new BaseDAO(OpcoesContTransp.class);
    }

    /**
     * A new BaseDAO over OpcoesManutencEquip.
     */
    public BaseDAO getDAOOpcoesManutencEquip() {
        return new BaseDAO(OpcoesManutencEquip.class);
    }

    /**
     * A new BaseDAO over OpcoesPesquisa.
     */
    public BaseDAO getDAOOpcoesPesquisa() {
        return new BaseDAO(OpcoesPesquisa.class);
    }

    /**
     * Builds OrdemCompraDAO behind a BaseDAO declaration. getOrdemCompraDAO builds an identical
     * DAO.
     */
    public BaseDAO getDAOOrdemCompra() {
        return new OrdemCompraDAO();
    }

    /**
     * A plain BaseDAO over OrdemServico. The production order classes have dedicated getters
     * further down.
     */
    public BaseDAO getDAOOrdemServicoCore() {
        return new BaseDAO(OrdemServico.class);
    }

    /**
     * A new BaseDAO over OrigemProspeccaoPessoas.
     */
    public BaseDAO getDAOOrigemProspeccaoPessoas() {
        return new BaseDAO(OrigemProspeccaoPessoas.class);
    }

    /**
     * A new BaseDAO over PackingEmbalagemProducaoOS.
     */
    public BaseDAO getDAOPackingEmbalagemProducaoOS() {
        return new BaseDAO(PackingEmbalagemProducaoOS.class);
    }

    /**
     * A new BaseDAO over Pais.
     */
    public BaseDAO getDAOPais() {
        return new BaseDAO(Pais.class);
    }

    /**
     * A new BaseDAO over ParametrizacaoCtbProduto.
     */
    public BaseDAO getDAOParametrizacaoCtbProduto() {
        return new BaseDAO(ParametrizacaoCtbProduto.class);
    }

    /**
     * A new BaseDAO over ParametrizacaoCtbRequisicao.
     */
    public BaseDAO getDAOParametrizacaoCtbRequisicao() {
        return new BaseDAO(ParametrizacaoCtbRequisicao.class);
    }

    /**
     * Builds over Pedido. getPedidoDAO builds an identical DAO.
     */
    public BaseDAO getDAOPedido() {
        return new BaseDAO(Pedido.class);
    }

    /**
     * A new BaseDAO over PedidoAlmoxarifado.
     */
    public BaseDAO getDAOPedidoAlmoxarifado() {
        return new BaseDAO(PedidoAlmoxarifado.class);
    }

    /**
     * A new BaseDAO over PedidoComercio.
     */
    public BaseDAO getDAOPedidoComercio() {
        return new BaseDAO(PedidoComercio.class);
    }

    /**
     * A new BaseDAO over PesquisaEfetuada.
     */
    public BaseDAO getDAOPesquisaEfetuada() {
        return new BaseDAO(PesquisaEfetuada.class);
    }

    /**
     * A plain BaseDAO over Pessoa; getPessoaDAO returns the dedicated PessoaDAO instead.
     */
    public BaseDAO getDAOPessoa() {
        return new BaseDAO(Pessoa.class);
    }

    /**
     * A new BaseDAO over PlanejamentoProdSobEnc.
     */
    public BaseDAO getDAOPlanejamentoProdSobEnc() {
        return new BaseDAO(PlanejamentoProdSobEnc.class);
    }

    /**
     * Declared as DAOPlanoConta, which comes from mentorcore.dao.impl rather than mentor.dao.impl.
     */
    public DAOPlanoConta getDAOPlanoConta() {
        return new DAOPlanoConta();
    }

    /**
     * A new BaseDAO over PlanoManutencaoAtivo.
     */
    public BaseDAO getDAOPlanoManutencaoAtivo() {
        return new BaseDAO(PlanoManutencaoAtivo.class);
    }

    /**
     * A new BaseDAO over PragaAlvo.
     */
    public BaseDAO getDAOPragaAlvo() {
        return new BaseDAO(PragaAlvo.class);
    }

    /**
     * A new BaseDAO over PreAcuracidadeEst.
     */
    public BaseDAO getDAOPreAcuracidadeEst() {
        return new BaseDAO(PreAcuracidadeEst.class);
    }

    /**
     * A new BaseDAO over PreCotacaoVendas.
     */
    public BaseDAO getDAOPreCotacaoVendas() {
        return new BaseDAO(PreCotacaoVendas.class);
    }

    /**
     * A new BaseDAO over PreFaturamentoNF.
     */
    public BaseDAO getDAOPreFaturamentoNF() {
        return new BaseDAO(PreFaturamentoNF.class);
    }

    /**
     * A new BaseDAO over Procedimento.
     */
    public BaseDAO getDAOProcedimento() {
        return new BaseDAO(Procedimento.class);
    }

    /**
     * Builds over Produto. getProdutoDAO builds an identical DAO.
     */
    public BaseDAO getDAOProduto() {
        return new BaseDAO(Produto.class);
    }

    /**
     * A new BaseDAO over ProdutoModeloFaturamento.
     */
    public BaseDAO getDAOProdutoModeloFaturamento() {
        return new BaseDAO(ProdutoModeloFaturamento.class);
    }

    /**
     * Builds over ProdutoPredominanteCte, the class in the body.
     */
    public BaseDAO getDAOProdutoPredominante() {
        return new BaseDAO(ProdutoPredominanteCte.class);
    }

    /**
     * Builds over ProspeccaoPessoas. Its events come from getFichaTecOSProducaoDAO.
     */
    public BaseDAO getDAOProspeccaoPessoas() {
        return new BaseDAO(ProspeccaoPessoas.class);
    }

    /**
     * Builds over ProvisaoDec, the class in the body.
     */
    public BaseDAO getDAOProvisaoDecimoTerceiro() {
        return new BaseDAO(ProvisaoDec.class);
    }

    /**
     * A new BaseDAO over ProvisaoFerias.
     */
    public BaseDAO getDAOProvisaoFerias() {
        return new BaseDAO(ProvisaoFerias.class);
    }

    /**
     * Declared as DAORecisao. getDAORecisaoNova builds the same class but declares BaseDAO.
     */
    public DAORecisao getDAORecisao() {
        return new DAORecisao();
    }

    /**
     * Builds DAORecisao like getDAORecisao, declared only as BaseDAO.
     */
    public BaseDAO getDAORecisaoNova() {
        return new DAORecisao();
    }

    /**
     * A new BaseDAO over RegiaoTabPrecoDinamica.
     */
    public BaseDAO getDAORegiaoTabPrecoDinamica() {
        return new BaseDAO(RegiaoTabPrecoDinamica.class);
    }

    /**
     * Declared as DAORelPessoaContato, so its own methods need no cast.
     */
    public DAORelPessoaContato getDAORelPessoaContato() {
        return new DAORelPessoaContato();
    }

    /**
     * A new BaseDAO over RemessaCnabAutorizacaoDebito.
     */
    public BaseDAO getDAORemessaCnabAutorizacaoDebito() {
        return new BaseDAO(RemessaCnabAutorizacaoDebito.class);
    }

    /**
     * A new BaseDAO over RemessaCnabCobranca.
     */
    public BaseDAO getDAORemessaCnabCobranca() {
        return new BaseDAO(RemessaCnabCobranca.class);
    }

    /**
     * A new BaseDAO over RemessaCnabPagamento.
     */
    public BaseDAO getDAORemessaCnabPagamento() {
        return new BaseDAO(RemessaCnabPagamento.class);
    }

    /**
     * Builds over Representante. Its region items come from getItemRepresentanteRegiaoDAO.
     */
    public BaseDAO getDAORepresentante() {
        return new BaseDAO(Representante.class);
    }

    /**
     * A new BaseDAO over RotaClientePedido.
     */
    public BaseDAO getDAORotaClientePedido() {
        return new BaseDAO(RotaClientePedido.class);
    }

    /**
     * A new BaseDAO over RotaClientePedidoPedido.
     */
    public BaseDAO getDAORotaClientePedidoPedido() {
        return new BaseDAO(RotaClientePedidoPedido.class);
    }

    /**
     * A new BaseDAO over RotaClientes.
     */
    public BaseDAO getDAORotaClientes() {
        return new BaseDAO(RotaClientes.class);
    }

    /**
     * A new BaseDAO over SecfBaseCalculoCsllLucroReal. The IRPJ counterpart is the next getter.
     */
    public BaseDAO getDAOSecfBaseCalculoCsllLucroReal() {
        return new BaseDAO(SecfBaseCalculoCsllLucroReal.class);
    }

    /**
     * A new BaseDAO over SecfBaseCalculoIrpjLucroReal.
     */
    public BaseDAO getDAOSecfBaseCalculoIrpjLucroReal() {
        return new BaseDAO(SecfBaseCalculoIrpjLucroReal.class);
    }

    /**
     * A new BaseDAO over SecfCalculoCsllLucroReal.
     */
    public BaseDAO getDAOSecfCalculoCsllLucroReal() {
        return new BaseDAO(SecfCalculoCsllLucroReal.class);
    }

    /**
     * A new BaseDAO over SecfCalculoIrpjLucroReal.
     */
    public BaseDAO getDAOSecfCalculoIrpjLucroReal() {
        return new BaseDAO(SecfCalculoIrpjLucroReal.class);
    }

    /**
     * A new BaseDAO over SecfContaParteBLacs.
     */
    public BaseDAO getDAOSecfContaParteBLacs() {
        return new BaseDAO(SecfContaParteBLacs.class);
    }

    /**
     * A new BaseDAO over SecfContaParteBLalur.
     */
    public BaseDAO getDAOSecfContaParteBLalur() {
        return new BaseDAO(SecfContaParteBLalur.class);
    }

    /**
     * A new BaseDAO over SecfContabilParteALacs.
     */
    public BaseDAO getDAOSecfContabilParteALacs() {
        return new BaseDAO(SecfContabilParteALacs.class);
    }

    /**
     * A new BaseDAO over SecfContabilParteALalur.
     */
    public BaseDAO getDAOSecfContabilParteALalur() {
        return new BaseDAO(SecfContabilParteALalur.class);
    }

    /**
     * A new BaseDAO over SecfLancContaParteB.
     */
    public BaseDAO getDAOSecfLancContaParteB() {
        return new BaseDAO(SecfLancContaParteB.class);
    }

    /**
     * A new BaseDAO over SecfLancParteALalur.
     */
    public BaseDAO getDAOSecfLancParteALalur() {
        return new BaseDAO(SecfLancParteALalur.class);
    }

    /**
     * A new BaseDAO over SecfSaldoContaParteB.
     */
    public BaseDAO getDAOSecfSaldoContaParteB() {
        return new BaseDAO(SecfSaldoContaParteB.class);
    }

    /**
     * A new BaseDAO over SerialSistema.
     */
    public BaseDAO getDAOSerialSistema() {
        return new BaseDAO(SerialSistema.class);
    }

    /**
     * A new BaseDAO over ServicoRPS.
     */
    public BaseDAO getDAOServicoRPS() {
        return new BaseDAO(ServicoRPS.class);
    }

    /**
     * A new BaseDAO over ServidorFTP.
     */
    public BaseDAO getDAOServidorFTP() {
        return new BaseDAO(ServidorFTP.class);
    }

    /**
     * A new BaseDAO over SetorExecutante.
     */
    public BaseDAO getDAOSetorExecutante() {
        return new BaseDAO(SetorExecutante.class);
    }

    /**
     * A new BaseDAO over SetorUsuario.
     */
    public BaseDAO getDAOSetorUsuario() {
        return new BaseDAO(SetorUsuario.class);
    }

    /**
     * A new BaseDAO over Sindicato.
     */
    public BaseDAO getDAOSindicato() {
        return new BaseDAO(Sindicato.class);
    }

    /**
     * A new BaseDAO over SituacaoCotacaoCompra.
     */
    public BaseDAO getDAOSituacaoCotacaoCompra() {
        return new BaseDAO(SituacaoCotacaoCompra.class);
    }

    /**
     * A new BaseDAO over SituacaoCotacaoVendas.
     */
    public BaseDAO getDAOSituacaoCotacaoVendas() {
        return new BaseDAO(SituacaoCotacaoVendas.class);
    }

    /**
     * A new BaseDAO over SituacaoDocumento.
     */
    public BaseDAO getDAOSituacaoDocumento() {
        return new BaseDAO(SituacaoDocumento.class);
    }

    /**
     * A new BaseDAO over SituacaoManifestoNFe.
     */
    public BaseDAO getDAOSituacaoManifestoNFe() {
        return new BaseDAO(SituacaoManifestoNFe.class);
    }

    /**
     * Builds over SpedFiscal. Its layout versions come from getDAOVersaoSpedFiscal.
     */
    public BaseDAO getDAOSpedFiscal() {
        return new BaseDAO(SpedFiscal.class);
    }

    /**
     * Builds over SpedPisCofins. Its layout versions come from getVersaoLayoutSpedPisConfinsDAO.
     */
    public BaseDAO getDAOSpedPisCofins() {
        return new BaseDAO(SpedPisCofins.class);
    }

    /**
     * Builds over SubEspecie. getSubEspecieDAO builds an identical DAO.
     */
    public BaseDAO getDAOSubEspecie() {
        return new BaseDAO(SubEspecie.class);
    }

    /**
     * A new BaseDAO over TabelaPrecoBase.
     */
    public BaseDAO getDAOTabelaPrecoBase() {
        return new BaseDAO(TabelaPrecoBase.class);
    }

    /**
     * A new BaseDAO over TabelaPrecoBaseProduto.
     */
    public BaseDAO getDAOTabelaPrecoBaseProduto() {
        return new BaseDAO(TabelaPrecoBaseProduto.class);
    }

    /**
     * A plain BaseDAO over TicketFiscal. Its grade items come from the dedicated
     * GradeItemTicketFiscalDAO.
     */
    public BaseDAO getDAOTicketFiscal() {
        return new BaseDAO(TicketFiscal.class);
    }

    /**
     * A new BaseDAO over TicketFiscalTerceiros.
     */
    public BaseDAO getDAOTicketFiscalTerceiros() {
        return new BaseDAO(TicketFiscalTerceiros.class);
    }

    /**
     * A new BaseDAO over TipoAjusteICMSDocFiscal.
     */
    public BaseDAO getDAOTipoAjusteICMSDocFiscal() {
        return new BaseDAO(TipoAjusteICMSDocFiscal.class);
    }

    /**
     * A new BaseDAO over TipoBandeiraTEF.
     */
    public BaseDAO getDAOTipoBandeiraTEF() {
        return new BaseDAO(TipoBandeiraTEF.class);
    }

    /**
     * Builds over TipoCalculoEvento. getTipoCalculoEventoDAO builds an identical DAO.
     */
    public BaseDAO getDAOTipoCalculoEvento() {
        return new BaseDAO(TipoCalculoEvento.class);
    }

    /**
     * Builds over TipoColaborador. getTipoColaboradorDAO builds an identical DAO.
     */
    public BaseDAO getDAOTipoColaborador() {
        return new BaseDAO(TipoColaborador.class);
    }

    /**
     * A new BaseDAO over TipoConjuntoTransportador.
     */
    public BaseDAO getDAOTipoConjuntoTransportador() {
        return new BaseDAO(TipoConjuntoTransportador.class);
    }

    /**
     * A new BaseDAO over TipoDoc.
     */
    public BaseDAO getDAOTipoDoc() {
        return new BaseDAO(TipoDoc.class);
    }

    /**
     * A new BaseDAO over TipoFrete.
     */
    public BaseDAO getDAOTipoFrete() {
        return new BaseDAO(TipoFrete.class);
    }

    /**
     * A new BaseDAO over TipoMedidaCargaCte.
     */
    public BaseDAO getDAOTipoMedidaCargaCte() {
        return new BaseDAO(TipoMedidaCargaCte.class);
    }

    /**
     * A new BaseDAO over TipoOperacao.
     */
    public BaseDAO getDAOTipoOperacao() {
        return new BaseDAO(TipoOperacao.class);
    }

    /**
     * A new BaseDAO over TipoOperacaoCte.
     */
    public BaseDAO getDAOTipoOperacaoCte() {
        return new BaseDAO(TipoOperacaoCte.class);
    }

    /**
     * A new BaseDAO over TipoPagamento.
     */
    public BaseDAO getDAOTipoPagamento() {
        return new BaseDAO(TipoPagamento.class);
    }

    /**
     * A new BaseDAO over TipoPagamentoFolha.
     */
    public BaseDAO getDAOTipoPagamentoFolha() {
        return new BaseDAO(TipoPagamentoFolha.class);
    }

    /**
     * A new BaseDAO over TipoPagamentoNFe.
     */
    public BaseDAO getDAOTipoPagamentoNFe() {
        return new BaseDAO(TipoPagamentoNFe.class);
    }

    /**
     * A new BaseDAO over TipoPontoControle.
     */
    public BaseDAO getDAOTipoPontoControle() {
        return new BaseDAO(TipoPontoControle.class);
    }

    /**
     * A new BaseDAO over TipoProspeccaoVenda.
     */
    public BaseDAO getDAOTipoProspeccaoVenda() {
        return new BaseDAO(TipoProspeccaoVenda.class);
    }

    /**
     * Builds over TipoRecisaoContratual, the class in the body.
     */
    public BaseDAO getDAOTipoRecisao() {
        return new BaseDAO(TipoRecisaoContratual.class);
    }

    /**
     * A new BaseDAO over TiposDefeitos.
     */
    public BaseDAO getDAOTiposDefeitos() {
        return new BaseDAO(TiposDefeitos.class);
    }

    /**
     * A plain BaseDAO over Titulo; getTituloDAO returns the dedicated TituloDAO instead.
     */
    public BaseDAO getDAOTitulo() {
        return new BaseDAO(Titulo.class);
    }

    /**
     * A new BaseDAO over TomadorPrestadorRps.
     */
    public BaseDAO getDAOTomadorPrestadorRps() {
        return new BaseDAO(TomadorPrestadorRps.class);
    }

    /**
     * A new BaseDAO over TransferenciaColaborador.
     */
    public BaseDAO getDAOTransferenciaColaborador() {
        return new BaseDAO(TransferenciaColaborador.class);
    }

    /**
     * A new BaseDAO over TransferenciaContaValor.
     */
    public BaseDAO getDAOTransferenciaContaValor() {
        return new BaseDAO(TransferenciaContaValor.class);
    }

    /**
     * Builds over TransferenciaCentroEstoque, the class in the body.
     */
    public BaseDAO getDAOTransferenciaEstoque() {
        return new BaseDAO(TransferenciaCentroEstoque.class);
    }

    /**
     * Declared as DAOTransportador, which comes from mentorcore.dao.impl.
     */
    public DAOTransportador getDAOTransportador() {
        return new DAOTransportador();
    }

    /**
     * A new BaseDAO over TurnoDeTrabalho.
     */
    public BaseDAO getDAOTurnoDeTrabalho() {
        return new BaseDAO(TurnoDeTrabalho.class);
    }

    /**
     * A new BaseDAO over UnidadeFatCliente.
     */
    public BaseDAO getDAOUnidadeFatCliente() {
        return new BaseDAO(UnidadeFatCliente.class);
    }

    /**
     * Builds over UnidadeFatFornecedor. getDAOUnidadeFaturamentoFornecedor builds an identical
     * DAO.
     */
    public BaseDAO getDAOUnidadeFatFornecedor() {
        return new BaseDAO(UnidadeFatFornecedor.class);
    }

    /**
     * A new BaseDAO over UnidadeFatTomPrestRPS.
     */
    public BaseDAO getDAOUnidadeFatTomPrestRPS() {
        return new BaseDAO(UnidadeFatTomPrestRPS.class);
    }

    /**
     * An identical DAO to getDAOUnidadeFatFornecedor: both build over UnidadeFatFornecedor.
     */
    public BaseDAO getDAOUnidadeFaturamentoFornecedor() {
        return new BaseDAO(UnidadeFatFornecedor.class);
    }

    /**
     * Builds over UnidadeFederativa. getUnidadeFederativaDAO builds an identical DAO.
     */
    public BaseDAO getDAOUnidadeFederativa() {
        return new BaseDAO(UnidadeFederativa.class);
    }

    /**
     * A new BaseDAO over Usuario. The login itself reads users through the service layer, not
     * through this getter.
     */
    public BaseDAO getDAOUsuario() {
        return new BaseDAO(Usuario.class);
    }

    /**
     * A new BaseDAO over UsuarioClienteContSistemas.
     */
    public BaseDAO getDAOUsuarioClienteContSistemas() {
        return new BaseDAO(UsuarioClienteContSistemas.class);
    }

    /**
     * A new BaseDAO over VendaServicosTouch.
     */
    public BaseDAO getDAOVendaServicosTouch() {
        return new BaseDAO(VendaServicosTouch.class);
    }

    /**
     * A new BaseDAO over VersaoSpedFiscal.
     */
    public BaseDAO getDAOVersaoSpedFiscal() {
        return new BaseDAO(VersaoSpedFiscal.class);
    }

    /**
     * A new BaseDAO over FunilVendas. Its getter name uses "Dao" in mixed case.
     */
    public BaseDAO getDaoFunilVendas() {
        return new BaseDAO(FunilVendas.class);
    }

    /**
     * A new BaseDAO over NivelAnaliseAtendimentos.
     */
    public BaseDAO getDaoNivelAnaliseAtendimentos() {
        return new BaseDAO(NivelAnaliseAtendimentos.class);
    }

    /**
     * Builds over ParamTribCbsIbsClass, the class in the body.
     */
    public BaseDAO getDaoParamTribCbsIbsImpl() {
        return new BaseDAO(ParamTribCbsIbsClass.class);
    }

    /**
     * Builds over DeParaUnidMedidaCTe. The RPS counterpart is getDAODeParaUnidMedidaRPS.
     */
    public BaseDAO getDeParaUnidMedidaCTeDAO() {
        return new BaseDAO(DeParaUnidMedidaCTe.class);
    }

    /**
     * Declared as DepreciacaoBemDAO, so its own methods need no cast.
     */
    public DepreciacaoBemDAO getDepreciacaoBemDAO() {
        return new DepreciacaoBemDAO();
    }

    /**
     * Declared as DepreciacaoCiapDAO, so its own methods need no cast.
     */
    public DepreciacaoCiapDAO getDepreciacaoCiapDAO() {
        return new DepreciacaoCiapDAO();
    }

    /**
     * Declared as DiariasCteDAO, so its own methods need no cast.
     */
    public DiariasCteDAO getDiariasCteDAO() {
        return new DiariasCteDAO();
    }

    /**
     * A new BaseDAO over DocFiscalBem.
     */
    public BaseDAO getDocFiscalBemDAO() {
        return new BaseDAO(DocFiscalBem.class);
    }

    /**
     * Builds over DuplicataTransporte. Its items come from getDAOItemDuplicataTransporte.
     */
    public BaseDAO getDuplicataTransporteDAO() {
        return new BaseDAO(DuplicataTransporte.class);
    }

    /**
     * A new BaseDAO over EmailPessoa.
     */
    public BaseDAO getEmailPessoaDAO() {
        return new BaseDAO(EmailPessoa.class);
    }

    /**
     * A new BaseDAO over Embalagem.
     */
    public BaseDAO getEmbalagemDAO() {
        return new BaseDAO(Embalagem.class);
    }

    /**
     * Builds over EmbalagemExpedicao. Its items come from getItemEmbalagemExpedicaoDAO.
     */
    public BaseDAO getEmbalagemExpedicaoDAO() {
        return new BaseDAO(EmbalagemExpedicao.class);
    }

    /**
     * A new BaseDAO over EmbalagemProducao.
     */
    public BaseDAO getEmbalagemProducaoDAO() {
        return new BaseDAO(EmbalagemProducao.class);
    }

    /**
     * An identical DAO to getDAOEmpresa: both build over Empresa.
     */
    public BaseDAO getEmpresaDAO() {
        return new BaseDAO(Empresa.class);
    }

    /**
     * A new BaseDAO over EmpresaFinanceiro.
     */
    public BaseDAO getEmpresaFinanceiroDAO() {
        return new BaseDAO(EmpresaFinanceiro.class);
    }

    /**
     * A new BaseDAO over EmpresaRh.
     */
    public BaseDAO getEmpresaRhDAO() {
        return new BaseDAO(EmpresaRh.class);
    }

    /**
     * A new BaseDAO over EncerramentoContabil.
     */
    public BaseDAO getEncerramentoContabilDAO() {
        return new BaseDAO(EncerramentoContabil.class);
    }

    /**
     * A new BaseDAO over Endereco.
     */
    public BaseDAO getEnderecoDAO() {
        return new BaseDAO(Endereco.class);
    }

    /**
     * A new BaseDAO over EntResponsavelPCSped.
     */
    public BaseDAO getEntResponsavelPCSpedDAO() {
        return new BaseDAO(EntResponsavelPCSped.class);
    }

    /**
     * An identical DAO to getDAOEquipamento: both build over Equipamento.
     */
    public BaseDAO getEquipamentoDAO() {
        return new BaseDAO(Equipamento.class);
    }

    /**
     * An identical DAO to getDAOEspecie: both build over Especie.
     */
    public BaseDAO getEspecieDAO() {
        return new BaseDAO(Especie.class);
    }

    /**
     * A new BaseDAO over EstadoCivil.
     */
    public BaseDAO getEstadoCivilDAO() {
        return new BaseDAO(EstadoCivil.class);
    }

    /**
     * A new BaseDAO over EstoqueAberturaSpedPisCofins.
     */
    public BaseDAO getEstoqueAberturaSpedPisCofinsDAO() {
        return new BaseDAO(EstoqueAberturaSpedPisCofins.class);
    }

    /**
     * A plain BaseDAO over EventoColaborador; getEventoDAO builds the dedicated EventoDAO.
     */
    public BaseDAO getEventoColaboradorDAO() {
        return new BaseDAO(EventoColaborador.class);
    }

    /**
     * Builds EventoDAO behind a BaseDAO declaration.
     */
    public BaseDAO getEventoDAO() {
        return new EventoDAO();
    }

    /**
     * Builds over EventoOsProducaoLinhaProd, the class in the body.
     */
    public BaseDAO getEventoOsProdLinhaProdDAO() {
        return new BaseDAO(EventoOsProducaoLinhaProd.class);
    }

    /**
     * A new BaseDAO over EventoOsProdSobEnc.
     */
    public BaseDAO getEventoOsProdSobEncDAO() {
        return new BaseDAO(EventoOsProdSobEnc.class);
    }

    /**
     * A new BaseDAO over EventoTranspAgregado.
     */
    public BaseDAO getEventoTranspAgregadoDAO() {
        return new BaseDAO(EventoTranspAgregado.class);
    }

    /**
     * A new BaseDAO over EvtNFeCancelamento.
     */
    public BaseDAO getEvtNFeCancelamentoDAO() {
        return new BaseDAO(EvtNFeCancelamento.class);
    }

    /**
     * A new BaseDAO over EvtNFeCartaCorrecao.
     */
    public BaseDAO getEvtNFeCartaCorrecaoDAO() {
        return new BaseDAO(EvtNFeCartaCorrecao.class);
    }

    /**
     * Declared as ExpedicaoDAO, so its own methods need no cast.
     */
    public ExpedicaoDAO getExpedicaoDAO() {
        return new ExpedicaoDAO();
    }

    /**
     * A new BaseDAO over FaturaCte.
     */
    public BaseDAO getFaturaCteDAO() {
        return new BaseDAO(FaturaCte.class);
    }

    /**
     * A new BaseDAO over FechamAdiantamentoViagem.
     */
    public BaseDAO getFechamAdiantamentoViagemDAO() {
        return new BaseDAO(FechamAdiantamentoViagem.class);
    }

    /**
     * ProspeccaoPessoasEvt is reached only through this getter; the name does not say so.
     */
    public BaseDAO getFichaTecOSProducaoDAO() {
        // the prospection events, which the prospection event screen saves through this getter
        return new BaseDAO(ProspeccaoPessoasEvt.class);
    }

    /**
     * A new BaseDAO over FormaPagtoCte.
     */
    public BaseDAO getFormaPagtoCteDAO() {
        return new BaseDAO(FormaPagtoCte.class);
    }

    /**
     * A new BaseDAO over FormulacaoFases.
     */
    public BaseDAO getFormulacaoFasesDAO() {
        return new BaseDAO(FormulacaoFases.class);
    }

    /**
     * Builds FuncaoDAO behind a BaseDAO declaration.
     */
    public BaseDAO getFuncaoDAO() {
        return new FuncaoDAO();
    }

    /**
     * A new BaseDAO over Genero.
     */
    public BaseDAO getGeneroDAO() {
        return new BaseDAO(Genero.class);
    }

    /**
     * Declared as GeracaoFaturamentoDAO, so its own methods need no cast.
     */
    public GeracaoFaturamentoDAO getGeracaoFaturamentoDAO() {
        return new GeracaoFaturamentoDAO();
    }

    /**
     * Builds GradeItemOrdemCompraDAO behind a BaseDAO declaration.
     */
    public BaseDAO getGradeItemOrdemCompraDAO() {
        return new GradeItemOrdemCompraDAO();
    }

    /**
     * Builds GradeItemPedidoDAO behind a BaseDAO declaration.
     */
    public BaseDAO getGradeItemPedidoDAO() {
        return new GradeItemPedidoDAO();
    }

    /**
     * Declared as GradeItemTicketFiscalDAO, so its own methods need no cast.
     */
    public GradeItemTicketFiscalDAO getGradeItemTicketFiscalDAO() {
        return new GradeItemTicketFiscalDAO();
    }

    /**
     * A new BaseDAO over GrauInstrucao.
     */
    public BaseDAO getGrauInstrucaoDAO() {
        return new BaseDAO(GrauInstrucao.class);
    }

    /**
     * A new BaseDAO over GrupoCompensacaoTerceiros.
     */
    public BaseDAO getGrupoCompensacaoTerceirosDAO() {
        return new BaseDAO(GrupoCompensacaoTerceiros.class);
    }

    /**
     * A new BaseDAO over GrupoDeSituacoes.
     */
    public BaseDAO getGrupoDeSituacoesDAO() {
        return new BaseDAO(GrupoDeSituacoes.class);
    }

    /**
     * A new BaseDAO over GrupoPagtoTranspAgregado.
     */
    public BaseDAO getGrupoPagtoTranspAgregadoDAO() {
        return new BaseDAO(GrupoPagtoTranspAgregado.class);
    }

    /**
     * A new BaseDAO over GrupoPessoas.
     */
    public BaseDAO getGrupoPessoasDAO() {
        return new BaseDAO(GrupoPessoas.class);
    }

    /**
     * An identical DAO to getDAOGrupoDeBaixaTitulo: both build GrupoDeBaixaDAO.
     */
    public BaseDAO getGrupodeBaixaDAO() {
        return new GrupoDeBaixaDAO();
    }

    /**
     * A new BaseDAO over GuiaGNRE.
     */
    public BaseDAO getGuiaGNREDAO() {
        return new BaseDAO(GuiaGNRE.class);
    }

    /**
     * An identical DAO to getDAOHorarioTrabalho: both build over HorarioTrabalho.
     */
    public BaseDAO getHorarioTrabalhoDAO() {
        return new BaseDAO(HorarioTrabalho.class);
    }

    /**
     * Builds BloqueioLancamentoContabilDAO; the getter's name carries an extra leading I.
     */
    public BaseDAO getIBloqueioLancamentoContabilDAO() {
        return new BloqueioLancamentoContabilDAO();
    }

    /**
     * Builds over ImplantacaoSaldos, the class in the body.
     */
    public BaseDAO getImplantaSaldoDAO() {
        return new BaseDAO(ImplantacaoSaldos.class);
    }

    /**
     * Builds IncidenciaIcmsDAO, while the IPI and PIS/COFINS incidences below use plain BaseDAOs.
     */
    public BaseDAO getIncidenciaIcmsDAO() {
        return new IncidenciaIcmsDAO();
    }

    /**
     * A new BaseDAO over IncidenciaIpi.
     */
    public BaseDAO getIncidenciaIpiDAO() {
        return new BaseDAO(IncidenciaIpi.class);
    }

    /**
     * A new BaseDAO over IncidenciaPisCofins.
     */
    public BaseDAO getIncidenciaPisCofinsDAO() {
        return new BaseDAO(IncidenciaPisCofins.class);
    }

    /**
     * A new BaseDAO over IndicadorIncidenciaTributaria.
     */
    public BaseDAO getIndicadorIncidenciaTributariaDAO() {
        return new BaseDAO(IndicadorIncidenciaTributaria.class);
    }

    /**
     * A new BaseDAO over IndicadorMetodoAprCredito.
     */
    public BaseDAO getIndicadorMetodoAprCreditoDAO() {
        return new BaseDAO(IndicadorMetodoAprCredito.class);
    }

    /**
     * A new BaseDAO over IndicadorNaturezaPessoaJuridica.
     */
    public BaseDAO getIndicadorNaturezaPessoaJuridicaDAO() {
        return new BaseDAO(IndicadorNaturezaPessoaJuridica.class);
    }

    /**
     * A new BaseDAO over IndicadorNaturezaRetencaoFonte.
     */
    public BaseDAO getIndicadorNaturezaRetencaoFonteDAO() {
        return new BaseDAO(IndicadorNaturezaRetencaoFonte.class);
    }

    /**
     * A new BaseDAO over IndicadorRegimeCumulativo.
     */
    public BaseDAO getIndicadorRegimeCumulativoDAO() {
        return new BaseDAO(IndicadorRegimeCumulativo.class);
    }

    /**
     * A new BaseDAO over IndicadorSituacaoEspecial.
     */
    public BaseDAO getIndicadorSituacaoEspecialDAO() {
        return new BaseDAO(IndicadorSituacaoEspecial.class);
    }

    /**
     * A new BaseDAO over IndicadorTipoContribApurada.
     */
    public BaseDAO getIndicadorTipoContribApuradaDAO() {
        return new BaseDAO(IndicadorTipoContribApurada.class);
    }

    /**
     * A new BaseDAO over InstituicaoEnsino.
     */
    public BaseDAO getInstituicaoEnsinoDAO() {
        return new BaseDAO(InstituicaoEnsino.class);
    }

    /**
     * A new BaseDAO over InstituicaoValores.
     */
    public BaseDAO getInstituicaoValoresDAO() {
        return new BaseDAO(InstituicaoValores.class);
    }

    /**
     * Builds IntegAdiantViagemAdiantViagemDAO behind a BaseDAO declaration.
     */
    public BaseDAO getIntegAdiantViagemAdiantViagemDAO() {
        return new IntegAdiantViagemAdiantViagemDAO();
    }

    /**
     * Declared as IntegracaoBaixaTituloGrupoBaixaFormasDAO, so its own methods need no cast.
     */
    public IntegracaoBaixaTituloGrupoBaixaFormasDAO getIntegracaoBaixaTituloGrupoBaixaFormasDAO() {
        return new IntegracaoBaixaTituloGrupoBaixaFormasDAO();
    }

    /**
     * A new BaseDAO over IntegracaoBaixaTitulos.
     */
    public BaseDAO getIntegracaoBaixaTitulosDAO() {
        return new BaseDAO(IntegracaoBaixaTitulos.class);
    }

    /**
     * A new BaseDAO over IntegracaoNotaFiscalPropria.
     */
    public BaseDAO getIntegracaoNotaFiscalPropriaDAO() {
        return new BaseDAO(IntegracaoNotaFiscalPropria.class);
    }

    /**
     * A new BaseDAO over IntegracaoNotaFiscalTerceiros.
     */
    public BaseDAO getIntegracaoNotaFiscalTerceirosDAO() {
        return new BaseDAO(IntegracaoNotaFiscalTerceiros.class);
    }

    /**
     * A new BaseDAO over IntegracaoRequisicao.
     */
    public BaseDAO getIntegracaoRequisicaoDAO() {
        return new BaseDAO(IntegracaoRequisicao.class);
    }

    /**
     * A plain BaseDAO over InutilizacaoNumeracaoCTe, whereas the NF-e counterpart below builds a
     * dedicated class.
     */
    public BaseDAO getInutilizacaoNumeracaoCTeDAO() {
        return new BaseDAO(InutilizacaoNumeracaoCTe.class);
    }

    /**
     * Builds InutilizacaoNumeracaoNFeDAO behind a BaseDAO declaration.
     */
    public BaseDAO getInutilizacaoNumeracaoNFeDAO() {
        return new InutilizacaoNumeracaoNFeDAO();
    }

    /**
     * A new BaseDAO over ItemComunicadoProducao.
     */
    public BaseDAO getItemComunicadoProducaoDAO() {
        return new BaseDAO(ItemComunicadoProducao.class);
    }

    /**
     * A new BaseDAO over ItemCotacaoVendas.
     */
    public BaseDAO getItemCotacaoVendasDAO() {
        return new BaseDAO(ItemCotacaoVendas.class);
    }

    /**
     * A new BaseDAO over ItemEmbalagemExpedicao.
     */
    public BaseDAO getItemEmbalagemExpedicaoDAO() {
        return new BaseDAO(ItemEmbalagemExpedicao.class);
    }

    /**
     * A new BaseDAO over ItemMovimentoFolha.
     */
    public BaseDAO getItemMovimentoFolhaDAO() {
        return new BaseDAO(ItemMovimentoFolha.class);
    }

    /**
     * A new BaseDAO over ItemOrdemCompra.
     */
    public BaseDAO getItemOrdemCompraDAO() {
        return new BaseDAO(ItemOrdemCompra.class);
    }

    /**
     * A new BaseDAO over ItemRepresentanteRegiao.
     */
    public BaseDAO getItemRepresentanteRegiaoDAO() {
        return new BaseDAO(ItemRepresentanteRegiao.class);
    }

    /**
     * An identical DAO to getDAOLancamentoCtbGerencial: both build over LancamentoCtbGerencial.
     */
    public BaseDAO getLancamentoCtbGerencialDAO() {
        return new BaseDAO(LancamentoCtbGerencial.class);
    }

    /**
     * Builds LancamentoDAO behind a BaseDAO declaration.
     */
    public BaseDAO getLancamentoDAO() {
        return new LancamentoDAO();
    }

    /**
     * Declared as LancamentoExcelDAO, so its own methods need no cast.
     */
    public LancamentoExcelDAO getLancamentoExcelDAO() {
        return new LancamentoExcelDAO();
    }

    /**
     * A new BaseDAO over LancamentoSpedPisCofins.
     */
    public BaseDAO getLancamentoSpedPisCofinsDAO() {
        return new BaseDAO(LancamentoSpedPisCofins.class);
    }

    /**
     * Builds over ApuracaoICMS, the class in the body.
     */
    public BaseDAO getLivroApuracaoIcmsMensalDAO() {
        return new BaseDAO(ApuracaoICMS.class);
    }

    /**
     * Builds LivroFiscalDAO behind a BaseDAO declaration.
     */
    public BaseDAO getLivroFiscalDAO() {
        return new LivroFiscalDAO();
    }

    /**
     * An identical DAO to getDAOLocalizacao: both build over Localizacao.
     */
    public BaseDAO getLocalizacaoDAO() {
        return new BaseDAO(Localizacao.class);
    }

    /**
     * Declared as LoteContabilDAO. getDAOLoteContabil builds the same class as BaseDAO.
     */
    public LoteContabilDAO getLoteContabilDAO() {
        return new LoteContabilDAO();
    }

    /**
     * A new BaseDAO over LoteEmbalagemProducao.
     */
    public BaseDAO getLoteEmbalagemProducaoDAO() {
        return new BaseDAO(LoteEmbalagemProducao.class);
    }

    /**
     * A plain BaseDAO over LoteFaturamentoCTe, whereas the NF-e lot below builds a dedicated
     * class.
     */
    public BaseDAO getLoteFaturamentoCTeDAO() {
        return new BaseDAO(LoteFaturamentoCTe.class);
    }

    /**
     * Builds LoteFaturamentoNfeDAO behind a BaseDAO declaration.
     */
    public BaseDAO getLoteFaturamentoNfeDAO() {
        return new LoteFaturamentoNfeDAO();
    }

    /**
     * A new BaseDAO over LoteRps.
     */
    public BaseDAO getLoteRpsDAO() {
        return new BaseDAO(LoteRps.class);
    }

    /**
     * A new BaseDAO over ModalidadeIcmsSt.
     */
    public BaseDAO getModalidadeIcmsStDAO() {
        return new BaseDAO(ModalidadeIcmsSt.class);
    }

    /**
     * An identical DAO to getDAOModeloDocFiscal: both build over ModeloDocFiscal.
     */
    public BaseDAO getModeloDocFiscalDAO() {
        return new BaseDAO(ModeloDocFiscal.class);
    }

    /**
     * A new BaseDAO over ModeloFichaTecnica.
     */
    public BaseDAO getModeloFichaTecnicaDAO() {
        return new BaseDAO(ModeloFichaTecnica.class);
    }

    /**
     * Builds ModeloFiscalCteDAO behind a BaseDAO declaration.
     */
    public BaseDAO getModeloFiscalCteDAO() {
        return new ModeloFiscalCteDAO();
    }

    /**
     * A new BaseDAO over ModeloLancBancario.
     */
    public BaseDAO getModeloLancBancarioDAO() {
        return new BaseDAO(ModeloLancBancario.class);
    }

    /**
     * A new BaseDAO over ModuloSistema.
     */
    public BaseDAO getModuloSistemaDAO() {
        return new BaseDAO(ModuloSistema.class);
    }

    /**
     * A new BaseDAO over MovBemSpedPisCofins.
     */
    public BaseDAO getMovBemSpedPisCofinsDAO() {
        return new BaseDAO(MovBemSpedPisCofins.class);
    }

    /**
     * Builds MovimentoBancarioDAO behind a BaseDAO declaration.
     */
    public BaseDAO getMovimentoBancarioDAO() {
        return new MovimentoBancarioDAO();
    }

    /**
     * An identical DAO to getDAOMovimentoFolha, with the same declared type.
     */
    public MovimentoFolhaDAO getMovimentoFolhaDAO() {
        return new MovimentoFolhaDAO();
    }

    /**
     * A new BaseDAO over MovimentoSefip.
     */
    public BaseDAO getMovimentoSefipDAO() {
        return new BaseDAO(MovimentoSefip.class);
    }

    /**
     * A new BaseDAO over Nacionalidade.
     */
    public BaseDAO getNacionalidadeDAO() {
        return new BaseDAO(Nacionalidade.class);
    }

    /**
     * A new BaseDAO over NaturezaBCCredito.
     */
    public BaseDAO getNaturezaBCCreditoDAO() {
        return new BaseDAO(NaturezaBCCredito.class);
    }

    /**
     * A new BaseDAO over NaturezaFrete.
     */
    public BaseDAO getNaturezaFreteDAO() {
        return new BaseDAO(NaturezaFrete.class);
    }

    /**
     * Builds over NaturezaOperacao. Its RPS, PC and CT-e manifest variants have separate getters.
     */
    public BaseDAO getNaturezaOperacaoDAO() {
        return new BaseDAO(NaturezaOperacao.class);
    }

    /**
     * A new BaseDAO over NaturezaOperacaoRps.
     */
    public BaseDAO getNaturezaOperacaoRpsDAO() {
        return new BaseDAO(NaturezaOperacaoRps.class);
    }

    /**
     * Declared as NotaFiscalPropriaDAO, so its own methods need no cast.
     */
    public NotaFiscalPropriaDAO getNotaFiscalPropriaDAO() {
        return new NotaFiscalPropriaDAO();
    }

    /**
     * Declared as NotaFiscalTerceirosDAO, so its own methods need no cast.
     */
    public NotaFiscalTerceirosDAO getNotaFiscalTerceirosDAO() {
        return new NotaFiscalTerceirosDAO();
    }

    /**
     * Builds over OpcoesContabeisBaixaTitulos, the class in the body.
     */
    public BaseDAO getOpcoesContabeisBaixaTitDAO() {
        return new BaseDAO(OpcoesContabeisBaixaTitulos.class);
    }

    /**
     * A new BaseDAO over OpcoesFaturamentoTransp.
     */
    public BaseDAO getOpcoesFaturamentoTranspDAO() {
        return new BaseDAO(OpcoesFaturamentoTransp.class);
    }

    /**
     * A new BaseDAO over OpcoesFinanceiras.
     */
    public BaseDAO getOpcoesFinanceirasDAO() {
        return new BaseDAO(OpcoesFinanceiras.class);
    }

    /**
     * A new BaseDAO over OpcoesPCP.
     */
    public BaseDAO getOpcoesPCPDAO() {
        return new BaseDAO(OpcoesPCP.class);
    }

    /**
     * A new BaseDAO over OpcoesRelacionamento.
     */
    public BaseDAO getOpcoesRelacionamentoDAO() {
        return new BaseDAO(OpcoesRelacionamento.class);
    }

    /**
     * An identical DAO to getDAOOrdemCompra: both build OrdemCompraDAO declared as BaseDAO.
     */
    public BaseDAO getOrdemCompraDAO() {
        return new OrdemCompraDAO();
    }

    /**
     * Declared as OrdemServicoProdLinhaProdDAO, while the under-order counterpart below is a plain
     * BaseDAO.
     */
    public OrdemServicoProdLinhaProdDAO getOrdemServicoProdLinhaProdDAO() {
        return new OrdemServicoProdLinhaProdDAO();
    }

    /**
     * A new BaseDAO over OrdemServicoProdSobEnc.
     */
    public BaseDAO getOrdemServicoProdSobEncDAO() {
        return new BaseDAO(OrdemServicoProdSobEnc.class);
    }

    /**
     * A new BaseDAO over OutroDevedor.
     */
    public BaseDAO getOutroDevedorDAO() {
        return new BaseDAO(OutroDevedor.class);
    }

    /**
     * An identical DAO to getDAOPedido: both build over Pedido.
     */
    public BaseDAO getPedidoDAO() {
        return new BaseDAO(Pedido.class);
    }

    /**
     * A new BaseDAO over PeriodoAqFeriasColab.
     */
    public BaseDAO getPeriodoAqFeriasColabDAO() {
        return new BaseDAO(PeriodoAqFeriasColab.class);
    }

    /**
     * A new BaseDAO over PeriodoEmissaoCTe.
     */
    public BaseDAO getPeriodoEmissaoCTeDAO() {
        return new BaseDAO(PeriodoEmissaoCTe.class);
    }

    /**
     * A new BaseDAO over PeriodoEmissaoNFe.
     */
    public BaseDAO getPeriodoEmissaoNFeDAO() {
        return new BaseDAO(PeriodoEmissaoNFe.class);
    }

    /**
     * Declared as PessoaDAO; getDAOPessoa gives a plain BaseDAO over Pessoa.class instead.
     */
    public PessoaDAO getPessoaDAO() {
        return new PessoaDAO();
    }

    /**
     * A new BaseDAO over PlanejamentoProdLinhaProd.
     */
    public BaseDAO getPlanejamentoProdLinhaProdDAO() {
        return new BaseDAO(PlanejamentoProdLinhaProd.class);
    }

    /**
     * Declared as PlanoContaGerencialDAO, so its own methods need no cast.
     */
    public PlanoContaGerencialDAO getPlanoContaGerencialDAO() {
        return new PlanoContaGerencialDAO();
    }

    /**
     * A new BaseDAO over PlanoContaSped.
     */
    public BaseDAO getPlanoContaSpedDAO() {
        return new BaseDAO(PlanoContaSped.class);
    }

    /**
     * A new BaseDAO over PracaPedagio.
     */
    public BaseDAO getPracaPedagioDAO() {
        return new BaseDAO(PracaPedagio.class);
    }

    /**
     * A new BaseDAO over PrevVendasProduto.
     */
    public BaseDAO getPrevVendasProdutoDAO() {
        return new BaseDAO(PrevVendasProduto.class);
    }

    /**
     * A new BaseDAO over ProcessoFiscal.
     */
    public BaseDAO getProcessoFiscalDAO() {
        return new BaseDAO(ProcessoFiscal.class);
    }

    /**
     * An identical DAO to getDAOProduto: both build over Produto.
     */
    public BaseDAO getProdutoDAO() {
        return new BaseDAO(Produto.class);
    }

    /**
     * A new BaseDAO over ProdutoGrade.
     */
    public BaseDAO getProdutoGradeDAO() {
        return new BaseDAO(ProdutoGrade.class);
    }

    /**
     * A new BaseDAO over QueryMentorControle.
     */
    public BaseDAO getQueryMentorControleDAO() {
        return new BaseDAO(QueryMentorControle.class);
    }

    /**
     * A new BaseDAO over RacaCor.
     */
    public BaseDAO getRacaCorDAO() {
        return new BaseDAO(RacaCor.class);
    }

    /**
     * A new BaseDAO over RamoAtividade.
     */
    public BaseDAO getRamoAtividadeDAO() {
        return new BaseDAO(RamoAtividade.class);
    }

    /**
     * A new BaseDAO over Rat.
     */
    public BaseDAO getRatDAO() {
        return new BaseDAO(Rat.class);
    }

    /**
     * Declared as RecargaCartaoValePedDAO, so its own methods need no cast.
     */
    public RecargaCartaoValePedDAO getRecargaCartaoValePedDAO() {
        return new RecargaCartaoValePedDAO();
    }

    /**
     * A new BaseDAO over ReceitaAgronomica.
     */
    public BaseDAO getReceitaAgronomicaDAO() {
        return new BaseDAO(ReceitaAgronomica.class);
    }

    /**
     * Builds over RecepcaoMercadorias. Its items come from getDAOItemRecepcaoMercadorias.
     */
    public BaseDAO getRecepcaoMercadoriasDAO() {
        return new BaseDAO(RecepcaoMercadorias.class);
    }

    /**
     * A new BaseDAO over Regiao.
     */
    public BaseDAO getRegiaoDAO() {
        return new BaseDAO(Regiao.class);
    }

    /**
     * A new BaseDAO over RelacionamentoPessoa.
     */
    public BaseDAO getRelacionamentoPessoaDAO() {
        return new BaseDAO(RelacionamentoPessoa.class);
    }

    /**
     * Builds over Requisicao, the class in the body.
     */
    public BaseDAO getRequisicoesDAO() {
        return new BaseDAO(Requisicao.class);
    }

    /**
     * A new BaseDAO over RotaApoio.
     */
    public BaseDAO getRotaApoioDAO() {
        return new BaseDAO(RotaApoio.class);
    }

    /**
     * A new BaseDAO over RoteiroProducao.
     */
    public BaseDAO getRoteiroProducaoDAO() {
        return new BaseDAO(RoteiroProducao.class);
    }

    /**
     * Declared as RpsDAO, so its own methods need no cast.
     */
    public RpsDAO getRpsDAO() {
        return new RpsDAO();
    }

    /**
     * A new BaseDAO over SaidaNotas.
     */
    public BaseDAO getSaidaNotasDAO() {
        return new BaseDAO(SaidaNotas.class);
    }

    /**
     * Declared as ScriptsVersoesMentorContDAO, so its own methods need no cast.
     */
    public ScriptsVersoesMentorContDAO getScriptsVersoesMentorContDAO() {
        return new ScriptsVersoesMentorContDAO();
    }

    /**
     * A new BaseDAO over ServicoManutencao.
     */
    public BaseDAO getServicoManutencaoDAO() {
        return new BaseDAO(ServicoManutencao.class);
    }

    /**
     * A new BaseDAO over SituacaoPedidos.
     */
    public BaseDAO getSituacaoPedidosDAO() {
        return new BaseDAO(SituacaoPedidos.class);
    }

    /**
     * Declared as SubDivisaoOSProdLinhaProdDAO, so its own methods need no cast.
     */
    public SubDivisaoOSProdLinhaProdDAO getSubDivisaoOSProdLinhaProdDAO() {
        return new SubDivisaoOSProdLinhaProdDAO();
    }

    /**
     * Builds SubDivisaoOsProdSobEncDAO behind a BaseDAO declaration.
     */
    public BaseDAO getSubDivisaoOsProdSobEncDAO() {
        return new SubDivisaoOsProdSobEncDAO();
    }

    /**
     * An identical DAO to getDAOSubEspecie: both build over SubEspecie.
     */
    public BaseDAO getSubEspecieDAO() {
        return new BaseDAO(SubEspecie.class);
    }

    /**
     * A new BaseDAO over TecnicoAgricola.
     */
    public BaseDAO getTecnicoAgricolaDAO() {
        return new BaseDAO(TecnicoAgricola.class);
    }

    /**
     * A new BaseDAO over TipoBDVersao.
     */
    public BaseDAO getTipoBDVersaoDAO() {
        return new BaseDAO(TipoBDVersao.class);
    }

    /**
     * A new BaseDAO over TipoBem.
     */
    public BaseDAO getTipoBemDAO() {
        return new BaseDAO(TipoBem.class);
    }

    /**
     * Builds over TipoCalculo. TipoCalculoEvento has two getters of its own.
     */
    public BaseDAO getTipoCalculoDAO() {
        return new BaseDAO(TipoCalculo.class);
    }

    /**
     * An identical DAO to getDAOTipoCalculoEvento: both build over TipoCalculoEvento.
     */
    public BaseDAO getTipoCalculoEventoDAO() {
        return new BaseDAO(TipoCalculoEvento.class);
    }

    /**
     * An identical DAO to getDAOTipoColaborador: both build over TipoColaborador.
     */
    public BaseDAO getTipoColaboradorDAO() {
        return new BaseDAO(TipoColaborador.class);
    }

    /**
     * Declared as TipoCteDAO, so its own methods need no cast.
     */
    public TipoCteDAO getTipoCteDAO() {
        return new TipoCteDAO();
    }

    /**
     * A new BaseDAO over TipoDeficiencia.
     */
    public BaseDAO getTipoDeficienciaDAO() {
        return new BaseDAO(TipoDeficiencia.class);
    }

    /**
     * A new BaseDAO over TipoEmissaoCTe.
     */
    public BaseDAO getTipoEmissaoCTeDAO() {
        return new BaseDAO(TipoEmissaoCTe.class);
    }

    /**
     * A new BaseDAO over TipoEmissaoNFe.
     */
    public BaseDAO getTipoEmissaoNFeDAO() {
        return new BaseDAO(TipoEmissaoNFe.class);
    }

    /**
     * A new BaseDAO over TipoEvento.
     */
    public BaseDAO getTipoEventoDAO() {
        return new BaseDAO(TipoEvento.class);
    }

    /**
     * A new BaseDAO over TipoItemSped.
     */
    public BaseDAO getTipoItemSpedDAO() {
        return new BaseDAO(TipoItemSped.class);
    }

    /**
     * A new BaseDAO over TipoModal.
     */
    public BaseDAO getTipoModalDAO() {
        return new BaseDAO(TipoModal.class);
    }

    /**
     * A new BaseDAO over TipoMovimento.
     */
    public BaseDAO getTipoMovimentoDAO() {
        return new BaseDAO(TipoMovimento.class);
    }

    /**
     * A new BaseDAO over TipoParentesco.
     */
    public BaseDAO getTipoParentescoDAO() {
        return new BaseDAO(TipoParentesco.class);
    }

    /**
     * A new BaseDAO over TipoProducao.
     */
    public BaseDAO getTipoProducaoDAO() {
        return new BaseDAO(TipoProducao.class);
    }

    /**
     * A new BaseDAO over TipoRps.
     */
    public BaseDAO getTipoRpsDAO() {
        return new BaseDAO(TipoRps.class);
    }

    /**
     * A new BaseDAO over TipoSalario.
     */
    public BaseDAO getTipoSalarioDAO() {
        return new BaseDAO(TipoSalario.class);
    }

    /**
     * A new BaseDAO over TipoServicoCte.
     */
    public BaseDAO getTipoServicoCteDAO() {
        return new BaseDAO(TipoServicoCte.class);
    }

    /**
     * Declared as TituloDAO; getDAOTitulo gives a plain BaseDAO over Titulo.class instead.
     */
    public TituloDAO getTituloDAO() {
        return new TituloDAO();
    }

    /**
     * A new BaseDAO over TransportadorRedespacho.
     */
    public BaseDAO getTransportadorRedespachoDAO() {
        return new BaseDAO(TransportadorRedespacho.class);
    }

    /**
     * An identical DAO to getDAOUnidadeFederativa: both build over UnidadeFederativa.
     */
    public BaseDAO getUnidadeFederativaDAO() {
        return new BaseDAO(UnidadeFederativa.class);
    }

    /**
     * A new BaseDAO over UnidadeMedida.
     */
    public BaseDAO getUnidadeMedidaDAO() {
        return new BaseDAO(UnidadeMedida.class);
    }

    /**
     * A new BaseDAO over VersaoCTe.
     */
    public BaseDAO getVersaoCTeDAO() {
        return new BaseDAO(VersaoCTe.class);
    }

    /**
     * Builds over VersaoLayoutSpedPisConfins, spelt as in the body.
     */
    public BaseDAO getVersaoLayoutSpedPisConfinsDAO() {
        return new BaseDAO(VersaoLayoutSpedPisConfins.class);
    }

    /**
     * Declared as VersaoMentorControleDAO. Plain VersaoMentor records use the next getter.
     */
    public VersaoMentorControleDAO getVersaoMentorControleDAO() {
        return new VersaoMentorControleDAO();
    }

    /**
     * A new BaseDAO over VersaoMentor.
     */
    public BaseDAO getVersaoMentorDAO() {
        return new BaseDAO(VersaoMentor.class);
    }

    /**
     * A new BaseDAO over VersaoNFe.
     */
    public BaseDAO getVersaoNFeDAO() {
        return new BaseDAO(VersaoNFe.class);
    }
}
