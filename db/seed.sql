-- The seed of a new database, loaded by db/create-db.sh once Hibernate has made the tables:
-- one company, one user (login "mentor", password "mentor") in the group "Administradores", and
-- the menu: under its root, a node for each area and, under it, a node for each screen in the
-- build. The identifiers come from Hibernate's sequence, so the program's own rows never collide.

SET TERM ^ ;

EXECUTE BLOCK AS
    DECLARE id_complemento BIGINT;
    DECLARE id_pessoa BIGINT;
    DECLARE id_empresa_dados BIGINT;
    DECLARE id_empresa BIGINT;
    DECLARE id_usuario_basico BIGINT;
    DECLARE id_grupo BIGINT;
    DECLARE id_nodo BIGINT;
BEGIN
    -- The people's complements hold what the person screen saves for every person: active, not
    -- abroad, the state taxpayer flag of a person without a state registration, and the kind that
    -- its CPF or CNPJ tells (0 natural, 1 legal).
    id_complemento = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO complemento (id_complemento, cnpj, ativo, pessoa_estrangeira, contribuinte_estado, tipo_pessoa)
        VALUES (:id_complemento, '11222333000181', 1, 0, 9, 1);
    id_pessoa = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO pessoa (id_pessoa, nome, nome_fantasia, ativo, data_cadastro, id_complemento)
        VALUES (:id_pessoa, 'Empresa Exemplo Ltda', 'Empresa Exemplo', 1, CURRENT_TIMESTAMP, :id_complemento);
    id_empresa_dados = NEXT VALUE FOR hibernate_sequence;
    -- The example company's commercial registry number (NIRE), which the SPED Contábil screen requires.
    INSERT INTO empresa_dados (id_empresa_dados, ativo, insc_junta_comercial) VALUES (:id_empresa_dados, 1, '35300000001');
    id_empresa = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO empresa (id_emp, id_pessoa, id_empresa_dados, ativo) VALUES (:id_empresa, :id_pessoa, :id_empresa_dados, 1);

    -- The user; the password is stored as the hex of its SHA-256.
    id_complemento = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO complemento (id_complemento, ativo, pessoa_estrangeira, contribuinte_estado, tipo_pessoa) VALUES (:id_complemento, 1, 0, 9, 0);
    id_pessoa = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO pessoa (id_pessoa, nome, nome_fantasia, ativo, data_cadastro, id_complemento)
        VALUES (:id_pessoa, 'Mentor', 'Mentor', 1, CURRENT_TIMESTAMP, :id_complemento);
    id_usuario_basico = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO usuario_basico (id_usuario_basico, id_pessoa) VALUES (:id_usuario_basico, :id_pessoa);
    INSERT INTO login (id_login, login, senha, id_usuario_basico) VALUES (NEXT VALUE FOR hibernate_sequence, 'mentor',
        'd9d771df57e86d113220244726d7c795611a3583075927d292a4b159b24a5e4d', :id_usuario_basico);
    INSERT INTO usuario (id_usuario, id_usuario_basico, ativo) VALUES (NEXT VALUE FOR hibernate_sequence, :id_usuario_basico, 1);

    -- The group, its configuration row, the user's access to the company, and the menu's root.
    id_grupo = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO grupo (id_grupo, descricao) VALUES (:id_grupo, 'Administradores');
    -- The group screen lists the module classifications and opens only where one exists.
    INSERT INTO classificacao_modulo (id_classificacao_modulo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Gerencial');
    INSERT INTO grupo_usuario_configuracoes (id_grupo_usuario_configuracoes, id_grupo) VALUES (NEXT VALUE FOR hibernate_sequence, :id_grupo);
    -- The system's options, one row for all companies; the menu opens the desktop screens.
    INSERT INTO opcoes_sistema (id_opcoes_sistema, utilizar_apenas_web_rec_disp) VALUES (NEXT VALUE FOR hibernate_sequence, 0);
    INSERT INTO usuario_empresa (id_usuario_empresa, id_usuario_basico, id_empresa, id_grupo, ativo)
        VALUES (NEXT VALUE FOR hibernate_sequence, :id_usuario_basico, :id_empresa, :id_grupo, 1);
    id_nodo = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO nodo (id_nodo, descricao, bloqueado) VALUES (:id_nodo, 'Mentor', 0);
    INSERT INTO nodo_grupo (id_nodo_grupo, id_nodo, id_grupo, acessar) VALUES (NEXT VALUE FOR hibernate_sequence, :id_nodo, :id_grupo, 1);
END^

-- A screen of the menu, under the node of its area (made the first time).
CREATE PROCEDURE seed_tela (area VARCHAR(100), descricao VARCHAR(100), frame_class VARCHAR(250))
AS
    DECLARE id_grupo BIGINT;
    DECLARE id_raiz BIGINT;
    DECLARE id_area BIGINT;
    DECLARE id_nodo BIGINT;
BEGIN
    SELECT ng.id_grupo, ng.id_nodo_grupo FROM nodo_grupo ng INNER JOIN grupo g ON g.id_grupo = ng.id_grupo
        WHERE g.descricao = 'Administradores' AND ng.id_nodo_grupo_pai IS NULL INTO :id_grupo, :id_raiz;
    SELECT ng.id_nodo_grupo FROM nodo_grupo ng INNER JOIN nodo n ON n.id_nodo = ng.id_nodo
        WHERE ng.id_nodo_grupo_pai = :id_raiz AND n.descricao = :area INTO :id_area;
    IF (id_area IS NULL) THEN
    BEGIN
        id_nodo = NEXT VALUE FOR hibernate_sequence;
        INSERT INTO nodo (id_nodo, descricao, bloqueado) VALUES (:id_nodo, :area, 0);
        id_area = NEXT VALUE FOR hibernate_sequence;
        INSERT INTO nodo_grupo (id_nodo_grupo, id_nodo, id_grupo, id_nodo_grupo_pai, acessar)
            VALUES (:id_area, :id_nodo, :id_grupo, :id_raiz, 1);
    END
    id_nodo = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO nodo (id_nodo, descricao, frame_class, bloqueado) VALUES (:id_nodo, :descricao, :frame_class, 0);
    INSERT INTO nodo_grupo (id_nodo_grupo, id_nodo, id_grupo, id_nodo_grupo_pai, acessar, inserir, editar, excluir,
            excluir_multiplos, clonar, pesquisar)
        VALUES (NEXT VALUE FOR hibernate_sequence, :id_nodo, :id_grupo, :id_area, 1, 1, 1, 1, 1, 1, 1);
END^

SET TERM ; ^

-- The screens in the build, one line each: area, description, class.
EXECUTE PROCEDURE seed_tela('Configurações', 'Grupo de Usuários', 'mentor.gui.frame.configuracoes.group.GroupFrame');
EXECUTE PROCEDURE seed_tela('Configurações', 'Configuração de Log de Usuários', 'mentor.gui.frame.configuracoes.configlogusuarios.ConfigLogUsuariosFrame');
EXECUTE PROCEDURE seed_tela('Agronegócio', 'Praga Alvo', 'mentor.gui.frame.agronegocio.pragaalvo.PragaAlvoFrameMigWEB');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Codigo Receita Obrig Fiscal', 'mentor.gui.frame.cadastros.controladoria.gestaotributos.codigoreceitaobrigfiscal.CodigoReceitaObrigFiscalFrameMigWEB');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Bico Bomba Combustivel', 'mentor.gui.frame.cadastros.postocombustivel.bicobombacombustivel.BicoBombaCombustivelFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Bloqueio Baixa Titulos', 'mentor.gui.frame.contabilidadefinanceira.bloqueiobaixatitulos.BloqueioBaixaTitulosFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Bloqueio Lancamento Ctrc Cte', 'mentor.gui.frame.contabilidadefinanceira.bloqueiolancamentoctrccte.BloqueioLancamentoCtrcCteFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Bloqueio Nota Fiscal Prop', 'mentor.gui.frame.contabilidadefinanceira.bloqueionotapropria.BloqueioNotaFiscalPropFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Bloqueio Nota Fiscal Terc', 'mentor.gui.frame.contabilidadefinanceira.bloqueionotaterceiros.BloqueioNotaFiscalTercFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Bloqueio Requisicao', 'mentor.gui.frame.contabilidadefinanceira.bloqueiorequisicao.BloqueioRequisicaoFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Bloqueio Titulos', 'mentor.gui.frame.contabilidadefinanceira.bloqueiotitulos.BloqueioTitulosFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Bloqueio Transf Conta Valor', 'mentor.gui.frame.contabilidadefinanceira.bloqueiotransfcontavalor.BloqueioTransfContaValorFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Modelo Email', 'mentor.gui.frame.dadosbasicos.modeloemail.ModeloEmailFrame');
EXECUTE PROCEDURE seed_tela('Ferramentas', 'Serial Sistema', 'mentor.gui.frame.ferramentas.ti.chavesistema.SerialSistemaFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Bloqueio Movimento Folha', 'mentor.gui.frame.rh.movimentofolha.BloqueioMovimentoFolhaFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Esoc Mon Saude Dados Exame', 'mentor.gui.frame.rh.sesmt.esocmonitoramentosaude.EsocMonSaudeDadosExameFrame');
EXECUTE PROCEDURE seed_tela('Transportador', 'Bloqueio Cte Periodo', 'mentor.gui.frame.transportador.bloqueiocte.BloqueioCtePeriodoFrame');
EXECUTE PROCEDURE seed_tela('Transportador', 'CTe Info', 'mentor.gui.frame.transportador.cte.CTeInfoFrame');
EXECUTE PROCEDURE seed_tela('Patrimônio', 'Depreciacao Pis Cofins', 'mentor.gui.frame.patrimonio.depreciacaociap.DepreciacaoPisCofinsFrame');

EXECUTE PROCEDURE seed_tela('Agronegócio', 'Receita Agronomica', 'mentor.gui.frame.agronegocio.receitaagronomica.ReceitaAgronomicaFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Opcoes Contabeis', 'mentor.gui.frame.cadastros.controladoria.contabilidadefinanceira.opcoescontabeisfiscal.OpcoesContabeisFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Codigo Atividade Ec Pis Cofins', 'mentor.gui.frame.cadastros.controladoria.tributos.codigoatividadeevpiscofins.CodigoAtividadeEcPisCofinsFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Config Val Pedidos', 'mentor.gui.frame.cadastros.mercadosuprimentos.confvalidacaopedidos.ConfigValPedidosFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Opcoes Faturamento Cliente', 'mentor.gui.frame.cadastros.mercadosuprimentos.paramnomeclaturaprodutoxml.OpcoesFaturamentoClienteFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Bomba Combustivel', 'mentor.gui.frame.cadastros.postocombustivel.bombacombustivel.BombaCombustivelFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Componente Frete', 'mentor.gui.frame.cadastros.transportes.componentefrete.ComponenteFreteFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Recarga Cartao Vale Ped', 'mentor.gui.frame.cadastros.transportes.recargacartaovalepedagio.RecargaCartaoValePedFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Tipo Operacao', 'mentor.gui.frame.cadastros.transportes.tipooperacaofrete.TipoOperacaoFrame');
EXECUTE PROCEDURE seed_tela('CNAB', 'Remessa Cnab Autorizacao Debito', 'mentor.gui.frame.cnabnovo.autorizacaodebitoconta.RemessaCnabAutorizacaoDebitoFrame');
EXECUTE PROCEDURE seed_tela('CNAB', 'Remessa Cnab Pagamento', 'mentor.gui.frame.cnabnovo.pagamento.RemessaCnabPagamentoFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Bloqueio Lancamento Contabil', 'mentor.gui.frame.contabilidadefinanceira.bloqueiolancamentocontabil.BloqueioLancamentoContabilFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Bloqueio Mov Bancario', 'mentor.gui.frame.contabilidadefinanceira.bloqueiomovbancario.BloqueioMovBancarioFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Integracao Movimento Folha', 'mentor.gui.frame.contabilidadefinanceira.integracaomovimentofolha.IntegracaoMovimentoFolhaFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Meta Controle Cont', 'mentor.gui.frame.contabilidadefinanceira.metacontrolecontabil.MetaControleContFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Gerencial', 'Lancamento Gerencial', 'mentor.gui.frame.contabilidadegerencial.lancamentogerencial.LancamentoGerencialFrame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Reinf Codigo Atividade Econ', 'mentor.gui.frame.controladoria.gestaotributos.reinf.codatividadeeconomica.ReinfCodigoAtividadeEconFrame');
EXECUTE PROCEDURE seed_tela('Controle Interno', 'Ava Analista Rel Pessoa Contato', 'mentor.gui.frame.controleinterno.relpessoacontato.AvaAnalistaRelPessoaContatoFrame');
EXECUTE PROCEDURE seed_tela('Controle Interno', 'Suite Versao', 'mentor.gui.frame.controleinterno.suiteversao.SuiteVersaoFrame');
EXECUTE PROCEDURE seed_tela('Controle Interno', 'Venda Servicos Touch', 'mentor.gui.frame.controleinterno.vendaservicostouch.VendaServicosTouchFrame');
EXECUTE PROCEDURE seed_tela('Controle Interno', 'Scripts Versoes', 'mentor.gui.frame.controleinterno.versao.ScriptsVersoesFrame');
EXECUTE PROCEDURE seed_tela('Controle Interno', 'Versao Mentor Controle', 'mentor.gui.frame.controleinterno.versao.VersaoMentorControleFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Condicoes Pagamento', 'mentor.gui.frame.dadosbasicos.condicoespagamento.CondicoesPagamentoFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Modelo Fiscal Icms', 'mentor.gui.frame.dadosbasicos.modelofiscal.ModeloFiscalIcmsFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Modelo RPS', 'mentor.gui.frame.dadosbasicos.modelorps.ModeloRPSFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Natureza Operacao', 'mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Obs Faturamento', 'mentor.gui.frame.dadosbasicos.obsFaturamento.ObsFaturamentoFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Opcoes Ticket Fiscal', 'mentor.gui.frame.dadosbasicos.opcoesticketfiscal.OpcoesTicketFiscalFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Parametrizacao Ctb Com Producao', 'mentor.gui.frame.dadosbasicos.parametrizacaoctbcomproducao.ParametrizacaoCtbComProducaoFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Parametrizacao Ctb Requisicao', 'mentor.gui.frame.dadosbasicos.parametrizacaoctbrequisicao.ParametrizacaoCtbRequisicaoFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Conversao Produtos', 'mentor.gui.frame.estoque.conversaoprodutos.ConversaoProdutosFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Implantacao Saldo', 'mentor.gui.frame.estoque.implantacaosaldos.ImplantacaoSaldoFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Item Implanta Saldo', 'mentor.gui.frame.estoque.implantacaosaldos.ItemImplantaSaldoFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Param Centro Estoque', 'mentor.gui.frame.estoque.paramcentroestoque.ParamCentroEstoqueFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Pre Apuracidade Est', 'mentor.gui.frame.estoque.preacuracidadeest.PreApuracidadeEstFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Item Requisicao', 'mentor.gui.frame.estoque.requisicao.ItemRequisicaoFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Requisicao', 'mentor.gui.frame.estoque.requisicao.RequisicaoFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Transferencia Estoque', 'mentor.gui.frame.estoque.transferenciaestoque.TransferenciaEstoqueFrame');
EXECUTE PROCEDURE seed_tela('Suprimentos', 'Alteracao Estoque Terceiros', 'mentor.gui.frame.suprimentos.gestaodeestoque.alteracaoestoqueterceiros.AlteracaoEstoqueTerceirosFrame');
EXECUTE PROCEDURE seed_tela('Suprimentos', 'Conferencia NF Terceiros', 'mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoestoque.ConferenciaNFTerceirosFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Apuracao Comissao Representante', 'mentor.gui.frame.financeiro.apuracaocomissaorepresentante.ApuracaoComissaoRepresentanteFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Baixa Titulo', 'mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Cheque Proprio', 'mentor.gui.frame.financeiro.chequeproprio.ChequeProprioFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Compensacao Cheque Terceiros', 'mentor.gui.frame.financeiro.compensacaochequeterceiros.CompensacaoChequeTerceirosFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Liberacao Titulos', 'mentor.gui.frame.financeiro.liberacaotitulos.LiberacaoTitulosFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Contra Partida Movimento Bancario', 'mentor.gui.frame.financeiro.movimentofinanceiro.ContraPartidaMovimentoBancarioFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Movimento Bancario', 'mentor.gui.frame.financeiro.movimentofinanceiro.MovimentoBancarioFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Opcoes Financeiras', 'mentor.gui.frame.financeiro.opcoesfinanceiras.OpcoesFinanceirasFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Log Titulos', 'mentor.gui.frame.financeiro.titulo.LogTitulosFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Item Servico RPS', 'mentor.gui.frame.fiscal.itemservicorps.ItemServicoRPSFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Cancelamento NFSe RPS', 'mentor.gui.frame.fiscal.nfeservico.CancelamentoNFSeRPSFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Tipo Pagamento NFE', 'mentor.gui.frame.fiscal.tipopagamentonfe.TipoPagamentoNFEFrame');
EXECUTE PROCEDURE seed_tela('Locação', 'Grupo Apuracao Locacao', 'mentor.gui.frame.locacao.grupoapuraco.GrupoApuracaoLocacaoFrame');
EXECUTE PROCEDURE seed_tela('Manufatura', 'Atualizacao Formulacoes Lin Prod', 'mentor.gui.frame.manufatura.atualizacaoformulacoeslinprod.AtualizacaoFormulacoesLinProdFrame');
EXECUTE PROCEDURE seed_tela('Manufatura', 'Packing Embalagem Producao OS', 'mentor.gui.frame.manufatura.gestaolinhaproducao.packingembalagemproducaoos.PackingEmbalagemProducaoOSFrame');
EXECUTE PROCEDURE seed_tela('Manutenção de Ativos', 'Diagnostico OSAtivo', 'mentor.gui.frame.manutencaoativos.diagnosticoosativo.DiagnosticoOSAtivoFrame');
EXECUTE PROCEDURE seed_tela('Manutenção de Equipamentos', 'Fechamento Ordem Servico Simples', 'mentor.gui.frame.manutencequipamentos.fechamentoordemservico.FechamentoOrdemServicoSimplesFrame');
EXECUTE PROCEDURE seed_tela('Marketing', 'Opcoes Relacionamento', 'mentor.gui.frame.marketing.opcoesrelacionanmento.OpcoesRelacionamentoFrame');
EXECUTE PROCEDURE seed_tela('Mercado', 'Exclusao Nota Propria', 'mentor.gui.frame.mercado.gestaofaturamento.faturamento.exclusaonotapropria.ExclusaoNotaPropriaFrame');
EXECUTE PROCEDURE seed_tela('Patrimônio', 'Doc Fiscais Bem', 'mentor.gui.frame.patrimonio.bem.DocFiscaisBemFrame');
EXECUTE PROCEDURE seed_tela('Patrimônio', 'Depreciacao Ciap Frame2', 'mentor.gui.frame.patrimonio.depreciacaociap.DepreciacaoCiapFrame2');
EXECUTE PROCEDURE seed_tela('Patrimônio', 'Plano Conta Bem Depr', 'mentor.gui.frame.patrimonio.tipodepreciacao.PlanoContaBemDeprFrame');
EXECUTE PROCEDURE seed_tela('PCP', 'Opcoes PCP', 'mentor.gui.frame.pcp.opcoespcp.OpcoesPCPFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Colaborador Salario', 'mentor.gui.frame.pessoas.colaborador.ColaboradorSalarioFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Empresa Financeiro', 'mentor.gui.frame.pessoas.empresa.EmpresaFinanceiroFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Opcoes Esocial', 'mentor.gui.frame.pessoas.empresa.OpcoesEsocialFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Lancamento Atestado', 'mentor.gui.frame.rh.atestado.LancamentoAtestadoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Cadastro Lotacao Tributaria', 'mentor.gui.frame.rh.cadastrolotacaotributaria.CadastroLotacaoTributariaFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Tabela Processos Esoc', 'mentor.gui.frame.rh.cadastroprocessojudicial.TabelaProcessosEsocFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Parametrizacao Eventos Admissao', 'mentor.gui.frame.rh.colaborador.ParametrizacaoEventosAdmissaoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Esoc Cont Sindical', 'mentor.gui.frame.rh.contsindical.EsocContSindicalFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Cadastro Plano Saude', 'mentor.gui.frame.rh.convenioplanosaude.CadastroPlanoSaudeFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Cadastro Evento Consignado', 'mentor.gui.frame.rh.evento.CadastroEventoConsignadoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Exclusao Eventos Esocial', 'mentor.gui.frame.rh.eventosesocial.ExclusaoEventosEsocialFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Esoc Insercao Recibo', 'mentor.gui.frame.rh.eventosesocial.esocinsercaorecibo.EsocInsercaoReciboFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Fechamento Eventos Nao Periodicos', 'mentor.gui.frame.rh.eventosesocial.fechamentoeventosnaoperiodicos.FechamentoEventosNaoPeriodicosFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Reabertura Eventos Nao Periodicos', 'mentor.gui.frame.rh.eventosesocial.reaberturaeventosnaoperiodicos.ReaberturaEventosNaoPeriodicosFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Esoc Solicitacao Pagamento Contigencia', 'mentor.gui.frame.rh.eventosesocial.solicitacaopagamentocontigencia.EsocSolicitacaoPagamentoContigenciaFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Funcao', 'mentor.gui.frame.rh.funcao.FuncaoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Arquivo Dirf', 'mentor.gui.frame.rh.geracaoarquivos.dirf.ArquivoDirfFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Integracao Financeiro Rh', 'mentor.gui.frame.rh.integracaofinanceirorh.IntegracaoFinanceiroRhFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Tipo Ocorrencia Ponto', 'mentor.gui.frame.rh.integracoes.planilhaponto.status.TipoOcorrenciaPontoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Manutencao Adiantamento Salario', 'mentor.gui.frame.rh.manutencaoaddsalario.ManutencaoAdiantamentoSalarioFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Beneficiario Plano Saude', 'mentor.gui.frame.rh.movimentofolha.BeneficiarioPlanoSaudeFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Cadastro Recisao', 'mentor.gui.frame.rh.recisao.CadastroRecisaoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Emissao Aviso Trabalhado', 'mentor.gui.frame.rh.recisao.EmissaoAvisoTrabalhadoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Verbas Rescisorias', 'mentor.gui.frame.rh.recisao.verbasrecisorias.VerbasRescisoriasFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Esoc Monitoramento Saude', 'mentor.gui.frame.rh.sesmt.esocmonitoramentosaude.EsocMonitoramentoSaudeFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Transferencia Colaborador', 'mentor.gui.frame.rh.transferenciacolaborador.TransferenciaColaboradorFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Controle Entrega Nota Propria', 'mentor.gui.frame.vendas.controleentreganotapropria.ControleEntregaNotaPropriaFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Opcoes Pedido Comercio', 'mentor.gui.frame.vendas.opcoespedidocomercio.OpcoesPedidoComercioFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Previsao Vendas', 'mentor.gui.frame.vendas.previsaovendasprodutos.PrevisaoVendasFrame');

EXECUTE PROCEDURE seed_tela('Business Intelligence', 'Geracao Arquivos BI', 'mentor.gui.frame.businessintelligence.geracaoarquivosbi.GeracaoArquivosBIFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Modelo Fiscal ICMSSTItem', 'mentor.gui.frame.cadastros.mercadosuprimentos.modelofiscalicmsst.ModeloFiscalICMSSTItemFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'NFCe Modelo Fiscal', 'mentor.gui.frame.cadastros.nfce.modelonfce.NFCeModeloFiscalFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'NFCe Opcoes', 'mentor.gui.frame.cadastros.nfce.opcoesnfce.NFCeOpcoesFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Modelo Fiscal Cte', 'mentor.gui.frame.cadastros.transportes.modelofiscalcte.ModeloFiscalCteFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Remetente Destinatario Frete', 'mentor.gui.frame.cadastros.transportes.remetentedestinatario.RemetenteDestinatarioFreteFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Transportador Agregado', 'mentor.gui.frame.cadastros.transportes.transportadoragregado.TransportadorAgregadoFrame');
EXECUTE PROCEDURE seed_tela('Checklist', 'Local Checkinout', 'mentor.gui.frame.checklist.localcheckinout.LocalCheckinoutFrame');
EXECUTE PROCEDURE seed_tela('CNAB', 'Remessa Cnab Cobranca', 'mentor.gui.frame.cnabnovo.cobranca.RemessaCnabCobrancaFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Opcoes Contabeis Baixa Tit', 'mentor.gui.frame.contabilidadefinanceira.opcoescontabeis.OpcoesContabeisBaixaTitFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Plano Conta Saldo', 'mentor.gui.frame.contabilidadefinanceira.planoconta.PlanoContaSaldoFrame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Apuracao Cofins M605', 'mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.ApuracaoCofinsM605Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'R1070', 'mentor.gui.frame.controladoria.gestaotributos.reinf.R1070Frame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Modelo Fiscal', 'mentor.gui.frame.dadosbasicos.modelofiscal.ModeloFiscalFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Opcoes Faturamento Transp', 'mentor.gui.frame.dadosbasicos.opcoesfaturamentotransp.OpcoesFaturamentoTranspFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Comunicado Producao', 'mentor.gui.frame.estoque.comunicadoproducao.ComunicadoProducaoFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Especificacoes Item Com Prod', 'mentor.gui.frame.estoque.comunicadoproducao.EspecificacoesItemComProdFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Item Comunicado Producao', 'mentor.gui.frame.estoque.comunicadoproducao.ItemComunicadoProducaoFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Liberacao Lotes Fab', 'mentor.gui.frame.estoque.liberacaolotesfab.LiberacaoLotesFabFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Transf Estoque PCPLin', 'mentor.gui.frame.estoque.transferenciaestoquepcplin.TransfEstoquePCPLinFrame');
EXECUTE PROCEDURE seed_tela('Evento Cooperado', 'Lancamento Evento Cooperado', 'mentor.gui.frame.eventocooperado.LancamentoEventoCooperadoFrame');
EXECUTE PROCEDURE seed_tela('Evento Cooperado', 'Lote Lancamento Evento Cooperado', 'mentor.gui.frame.eventocooperado.LoteLancamentoEventoCooperadoFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Boleto Titulo', 'mentor.gui.frame.financeiro.boletotitulo.BoletoTituloFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Bordero Titulos Cobranca', 'mentor.gui.frame.financeiro.borderotituloscobranca.BorderoTitulosCobrancaFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Conciliacao Bancaria', 'mentor.gui.frame.financeiro.conciliacaobancaria.ConciliacaoBancariaFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Fatura Titulos', 'mentor.gui.frame.financeiro.faturatitulos.FaturaTitulosFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Adiantamento Viagem', 'mentor.gui.frame.financeiro.gestaotesouraria.adiantamentoviagem.AdiantamentoViagemFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Grupo Fatura Titulos', 'mentor.gui.frame.financeiro.grupofaturatitulos.GrupoFaturaTitulosFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Lancamento Comissao Representante', 'mentor.gui.frame.financeiro.lancamentocomissaorepresentante.LancamentoComissaoRepresentanteFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Renegociacao Titulos', 'mentor.gui.frame.financeiro.renegociacaotitulos.RenegociacaoTitulosFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Geracao Titulos', 'mentor.gui.frame.financeiro.titulo.GeracaoTitulosFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Transferencia Conta Valor', 'mentor.gui.frame.financeiro.transferenciacontavalor.TransferenciaContaValorFrame');
EXECUTE PROCEDURE seed_tela('Locação', 'Modelo Ficha Tecnica Item Contrato Locacao', 'mentor.gui.frame.locacao.contratolocacao.ModeloFichaTecnicaItemContratoLocacaoFrame');
EXECUTE PROCEDURE seed_tela('Locação', 'Nota Contrato Locacao', 'mentor.gui.frame.locacao.notacontratolocacao.NotaContratoLocacaoFrame');
EXECUTE PROCEDURE seed_tela('Manufatura', 'Controle Qual Lin Prod', 'mentor.gui.frame.manufatura.gestaolinhaproducao.qualidade.controlequalLinprodframe.ControleQualLinProdFrame');
EXECUTE PROCEDURE seed_tela('Marketing', 'Prospeccao Pessoas Evento', 'mentor.gui.frame.marketing.prospeccaopessoas.ProspeccaoPessoasEventoFrame');
EXECUTE PROCEDURE seed_tela('Mercado', 'Geracao Nfe Automatizada', 'mentor.gui.frame.mercado.gestaofaturamento.faturamento.geracaonfe.GeracaoNfeAutomatizadaFrame');
EXECUTE PROCEDURE seed_tela('Mercado', 'Rota Cliente Pedido', 'mentor.gui.frame.mercado.gestaovendas.logistica.rotaclientepedido.RotaClientePedidoFrame');
EXECUTE PROCEDURE seed_tela('NFC-e', 'Apuracao Titulos Cartao Deb Cred', 'mentor.gui.frame.nfce.apurcartaodebcred.ApuracaoTitulosCartaoDebCredFrame');
EXECUTE PROCEDURE seed_tela('Patrimônio', 'Bem Cadrastro Imp Nota Fiscal', 'mentor.gui.frame.patrimonio.bem.BemCadrastroImpNotaFiscalFrame');
EXECUTE PROCEDURE seed_tela('PCP', 'Evt OSProd Simp Linha Prod', 'mentor.gui.frame.pcp.eventoosprodlinhaprod.EvtOSProdSimpLinhaProdFrame');
EXECUTE PROCEDURE seed_tela('PCP', 'Evt OSProd Simp Sob Enc', 'mentor.gui.frame.pcp.eventoosprodsobenc.EvtOSProdSimpSobEncFrame');
EXECUTE PROCEDURE seed_tela('PCP', 'Modelo Ficha Tecnica', 'mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaFrame');
EXECUTE PROCEDURE seed_tela('PCP', 'Pre Evento Os Linha Producao', 'mentor.gui.frame.pcp.preeventooslinhaproducao.PreEventoOsLinhaProducaoFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Outro Devedor', 'mentor.gui.frame.pessoas.outrodevedor.OutroDevedorFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Representante', 'mentor.gui.frame.pessoas.representante.RepresentanteFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Transportador', 'mentor.gui.frame.pessoas.transportador.TransportadorFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Esoc Fechamento Folha', 'mentor.gui.frame.rh.eventosesocial.fechamentofolha.EsocFechamentoFolhaFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Provisao Dec', 'mentor.gui.frame.rh.provisao.ProvisaoDecFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Provisao Ferias', 'mentor.gui.frame.rh.provisao.ProvisaoFeriasFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Esoc Cadastro Equipamento Individual Epi', 'mentor.gui.frame.rh.sesmt.esoccadastroequipamentoindividualepi.EsocCadastroEquipamentoIndividualEpiFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Expedicao', 'mentor.gui.frame.vendas.expedicao.ExpedicaoFrame');

EXECUTE PROCEDURE seed_tela('Pessoas', 'Pessoa', 'mentor.gui.frame.pessoas.pessoa.PessoaFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Cliente', 'mentor.gui.frame.pessoas.cliente.ClienteFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Fornecedor', 'mentor.gui.frame.pessoas.fornecedor.FornecedorFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Tomador Prestador RPS', 'mentor.gui.frame.pessoas.tomadorprestador.TomadorPrestadorRPSFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Inf Adicional Pessoa', 'mentor.gui.frame.cadastros.pessoas.InfAdicionalPessoaFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Observacao Dinamica', 'mentor.gui.frame.cadastros.objectobsdinamica.ObjectObsDinamicaFrame');
EXECUTE PROCEDURE seed_tela('Ferramentas', 'Impressao Etiquetas', 'mentor.gui.frame.ferramentas.impressaoetiquetas.ImpressaoEtiquetasFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Bordero Cheques Terceiros', 'mentor.gui.frame.financeiro.borderocheques.BorderoChequesTerceirosFrame');
EXECUTE PROCEDURE seed_tela('Controle Interno', 'Cliente Financeiro Contato Sistemas', 'mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.ClienteFinanceiroContatoSistemasFrame');
EXECUTE PROCEDURE seed_tela('Controle Interno', 'Portal Noticias', 'mentor.gui.frame.controleinterno.portalnoticias.PortalNoticiasFrame');
EXECUTE PROCEDURE seed_tela('Business Intelligence', 'Exportar Importar BI', 'mentor.gui.frame.businessintelligence.importacaoexportacaodados.exportacaoimportacao.PlayExportarImportarBIFrame');

EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Geracao Arquivo Sped Contabil', 'mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.GeracaoArquivoSpedContabilFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Encerramento Contabil', 'mentor.gui.frame.contabilidadefinanceira.encerramentoanocontabil.EncerramentoContabilFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Integracao Taxa Cambial', 'mentor.gui.frame.contabilidadefinanceira.integracaotaxacambial.IntegracaoTaxaCambialFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Integrando Requisicao', 'mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.IntegrandoRequisicaoFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Lancamento', 'mentor.gui.frame.contabilidadefinanceira.lancamento.LancamentoFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Lancamento Pis Cofins', 'mentor.gui.frame.contabilidadefinanceira.lancamento.LancamentoPisCofinsFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Opcoes Contabeis Transp', 'mentor.gui.frame.contabilidadefinanceira.opcoescontabeistransp.OpcoesContabeisTranspFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Gerencial', 'Indice Gerencial', 'mentor.gui.frame.contabilidadegerencial.indicegerencial.IndiceGerencialFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Gerencial', 'Meta Controle Gerencial', 'mentor.gui.frame.contabilidadegerencial.metacontrolegerencial.MetaControleGerencialFrame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'R1000', 'mentor.gui.frame.controladoria.gestaotributos.reinf.R1000Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'R2060', 'mentor.gui.frame.controladoria.gestaotributos.reinf.r2060.R2060Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'R2099', 'mentor.gui.frame.controladoria.gestaotributos.reinf.r2099.R2099Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Reinf Aquisicao Producao Rural', 'mentor.gui.frame.controladoria.gestaotributos.reinf.r2250.ReinfAquisicaoProducaoRuralFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Apuracao Icms', 'mentor.gui.frame.fiscal.apuracaoIcms.mensal.ApuracaoIcmsFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Distribuicao Sobra Cooperado', 'mentor.gui.frame.fiscal.distribuicaosobracooperado.DistribuicaoSobraCooperadoFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Lote Guia GNRE', 'mentor.gui.frame.fiscal.guiagnre.LoteGuiaGNREFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Livro Fiscal', 'mentor.gui.frame.fiscal.livrofiscal.LivroFiscalFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Lote Rps', 'mentor.gui.frame.fiscal.nfeservico.LoteRpsFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Registro F150', 'mentor.gui.frame.fiscal.spedpiscofins.RegistroF150Frame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Sped Pis Cofins', 'mentor.gui.frame.fiscal.spedpiscofins.SpedPisCofinsFrame');
EXECUTE PROCEDURE seed_tela('Manufatura', 'Embalagem Producao', 'mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.EmbalagemProducaoFrame');
EXECUTE PROCEDURE seed_tela('Manufatura', 'Lote Embalagens Producao', 'mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.LoteEmbalagensProducaoFrame');
EXECUTE PROCEDURE seed_tela('Manutenção de Ativos', 'Apontamento Locacao Equipamento', 'mentor.gui.frame.manutencaoativos.gestaoordemservico.apontamentolocacaoequipamento.ApontamentoLocacaoEquipamentoFrame');
EXECUTE PROCEDURE seed_tela('Manutenção de Equipamentos', 'Autorizacao Consumo Ativo', 'mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo.AutorizacaoConsumoAtivoFrame');
EXECUTE PROCEDURE seed_tela('Manutenção de Equipamentos', 'Fechamento Ordem Servico', 'mentor.gui.frame.manutencequipamentos.fechamentoordemservico.FechamentoOrdemServicoFrame');
EXECUTE PROCEDURE seed_tela('Marketing', 'Prospeccao Pessoas', 'mentor.gui.frame.marketing.prospeccaopessoas.ProspeccaoPessoasFrame');
EXECUTE PROCEDURE seed_tela('PCP', 'Ordem Servico Prod Linha Prod', 'mentor.gui.frame.pcp.ordemservicoprodlinhaprod.OrdemServicoProdLinhaProdFrame');
EXECUTE PROCEDURE seed_tela('PCP', 'Subdivisao OSProd Linha Prod', 'mentor.gui.frame.pcp.ordemservicoprodlinhaprod.subdivisaoosprod.SubdivisaoOSProdLinhaProdFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Unidade Fat Forn', 'mentor.gui.frame.pessoas.fornecedor.UnidadeFatFornFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Abertura Periodo', 'mentor.gui.frame.rh.aberturaperiodo.AberturaPeriodoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Cadastro Afastamento Colaborador', 'mentor.gui.frame.rh.afastamentocolaborador.CadastroAfastamentoColaboradorFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Esoc Aquisicao Producao Rural', 'mentor.gui.frame.rh.aquisicaoprodrural.EsocAquisicaoProducaoRuralFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Apuracao Valor Decimo Terceiro', 'mentor.gui.frame.rh.calculodecimoterceiro.ApuracaoValorDecimoTerceiroFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Lote Eventos Esocial', 'mentor.gui.frame.rh.eventosesocial.LoteEventosEsocialFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Geracao Recibo RPA', 'mentor.gui.frame.rh.geracaoreciborpa.GeracaoReciboRPAFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Horario Trabalho', 'mentor.gui.frame.rh.horariotrabalho.HorarioTrabalhoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Geracao Titulos Folha', 'mentor.gui.frame.rh.integracoes.financeira.GeracaoTitulosFolhaFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Leitura Ponto', 'mentor.gui.frame.rh.integracoes.leituraponto.LeituraPontoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Cadastro Reducao Suspensao', 'mentor.gui.frame.rh.medidasprovisorias.reducaosuspensaocontrato.CadastroReducaoSuspensaoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Item Movimento Folha', 'mentor.gui.frame.rh.movimentofolha.ItemMovimentoFolhaFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Saneamento Dados Colaborador', 'mentor.gui.frame.rh.qualificacaocadastral.saneamentodadoscolaborador.SaneamentoDadosColaboradorFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Esoc Condicoes Ambientais Trabalho', 'mentor.gui.frame.rh.sesmt.esoccondicoesambientaistrabalho.EsocCondicoesAmbientaisTrabalhoFrame');
EXECUTE PROCEDURE seed_tela('Transportador', 'Geracao Faturamento', 'mentor.gui.frame.transportador.cte.GeracaoFaturamentoFrame');
EXECUTE PROCEDURE seed_tela('Transportador', 'Lote Fat RPSAux Imp', 'mentor.gui.frame.transportador.importacaoxmlnotascte.rps.LoteFatRPSAuxImpFrame');
EXECUTE PROCEDURE seed_tela('Transportador', 'Lote Faturamento CTe', 'mentor.gui.frame.transportador.lotefaturamentocte.LoteFaturamentoCTeFrame');
EXECUTE PROCEDURE seed_tela('Transportador', 'Evento Encerramento Manifesto Cte', 'mentor.gui.frame.transportador.manifestocte.evento.EventoEncerramentoManifestoCteFrame');
EXECUTE PROCEDURE seed_tela('Transportador', 'Lote Evento Manifesto Cte', 'mentor.gui.frame.transportador.manifestocte.evento.LoteEventoManifestoCteFrame');
EXECUTE PROCEDURE seed_tela('Transportador', 'Geracao Manifesto Cte', 'mentor.gui.frame.transportador.manifestocte.geracaomanifestocte.GeracaoManifestoCteFrame');
EXECUTE PROCEDURE seed_tela('Transportador', 'Opcoes Faturamento Manifesto Cte', 'mentor.gui.frame.transportador.manifestocte.opcoesfaturamentomanifestocte.OpcoesFaturamentoManifestoCteFrame');
EXECUTE PROCEDURE seed_tela('Transportador', 'Pedidos Transportes', 'mentor.gui.frame.transportador.pedidostransportes.PedidosTransportesFrame');

EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Integrando Baixa Titulo', 'mentor.gui.frame.contabilidadefinanceira.integrandobaixatitulo.IntegrandoBaixaTituloFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Integrando Notas Fiscais Proprias', 'mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisproprias.IntegrandoNotasFiscaisPropriasFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Integrando Notas Fiscais Terceiros', 'mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisterceiros.IntegrandoNotasFiscaisTerceirosFrame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro L210', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroL210Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro M300', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroM300Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro M305', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroM305Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro M310', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroM310Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro M350', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroM350Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro M355', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroM355Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro M360', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroM360Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro M410', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroM410Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro M500', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroM500Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro N500', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroN500Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro N630', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroN630Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro N650', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroN650Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro N670', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroN670Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Sped Ecf', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SpedEcfFrame');
EXECUTE PROCEDURE seed_tela('Controle Interno', 'Apuracao Vlr Cont Sistemas', 'mentor.gui.frame.controleinterno.apuracaovlrcontato.ApuracaoVlrContSistemasFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Sped Fiscal', 'mentor.gui.frame.fiscal.spedfiscal.SpedFiscalFrame');
EXECUTE PROCEDURE seed_tela('PCP', 'Ordem Servico Prod Sob Enc', 'mentor.gui.frame.pcp.ordemservicoprodsobenc.OrdemServicoProdSobEncFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Geracao Outros Titulos Folha', 'mentor.gui.frame.rh.integracoes.financeira.GeracaoOutrosTitulosFolhaFrame');
EXECUTE PROCEDURE seed_tela('Suprimentos', 'Cotacao Compra', 'mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.CotacaoCompraFrame');
EXECUTE PROCEDURE seed_tela('Suprimentos', 'Item Cotacao Compra', 'mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.ItemCotacaoCompraFrame');
EXECUTE PROCEDURE seed_tela('Suprimentos', 'Liberacao Financeira NFTerceiros', 'mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaofinanceira.LiberacaoFinanceiraNFTerceirosFrame');
EXECUTE PROCEDURE seed_tela('Suprimentos', 'Liberacao Fiscal NFTerceiros', 'mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaofiscal.LiberacaoFiscalNFTerceirosFrame');
EXECUTE PROCEDURE seed_tela('Suprimentos', 'Liberacao Qualidade NFTeceiros', 'mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoqualidade.LiberacaoQualidadeNFTeceirosFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Cotacao Vendas', 'mentor.gui.frame.vendas.cotacaovendas.CotacaoVendasFrame');

EXECUTE PROCEDURE seed_tela('CNAB', 'Retorno Cnab Cobranca', 'mentor.gui.frame.cnabnovo.cobranca.RetornoCnabCobrancaFrame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Apuracao Pis Cofins', 'mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.ApuracaoPisCofinsFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Lote Fabricacao', 'mentor.gui.frame.estoque.lotefabricacao.LoteFabricacaoFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Devolucao Vendas Main', 'mentor.gui.frame.fiscal.devolucaovendas1.DevolucaoVendasMainFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Duplicata Transporte', 'mentor.gui.frame.fiscal.duplicatatransporte.DuplicataTransporteFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Item Duplicata Transporte', 'mentor.gui.frame.fiscal.duplicatatransporte.ItemDuplicataTransporteFrame');
EXECUTE PROCEDURE seed_tela('Locação', 'Apuracao Locacao', 'mentor.gui.frame.locacao.apuracaolocacao.ApuracaoLocacaoFrame');
EXECUTE PROCEDURE seed_tela('Locação', 'Apuracao Locacao Individual', 'mentor.gui.frame.locacao.apuracaolocacaoindividual.ApuracaoLocacaoIndividualFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Colaborador Sem Vinculo', 'mentor.gui.frame.pessoas.colaborador.ColaboradorSemVinculoFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Analise Preco Venda Novo', 'mentor.gui.frame.vendas.analiseprecovendanovo.AnalisePrecoVendaNovoFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Devolucao Pedido Comercio Main', 'mentor.gui.frame.vendas.devolucaopedidocomercio.DevolucaoPedidoComercioMainFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Manutencao Sit Item Pedido', 'mentor.gui.frame.vendas.manutencaosititempedido.ManutencaoSitItemPedidoFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Geracao Titulo Pedido', 'mentor.gui.frame.vendas.pedido_1.GeracaoTituloPedidoFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Fecham Pedido Comercio', 'mentor.gui.frame.vendas.pedidocomerciobalcao.FechamPedidoComercioFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Pedido Comercio2', 'mentor.gui.frame.vendas.pedidocomerciobalcao.PedidoComercio2Frame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Pedido Comercio Alteracoes', 'mentor.gui.frame.vendas.pedidocomerciobalcao.PedidoComercioAlteracoesFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Pre Tabela Preco Base', 'mentor.gui.frame.vendas.pretabelaprecobase.PreTabelaPrecoBaseFrame');

EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Integrando Controle Caixa NFCe', 'mentor.gui.frame.contabilidadefinanceira.integrandocontrolecaixanfce.IntegrandoControleCaixaNFCeFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Integrando Custo Prod Vendido', 'mentor.gui.frame.contabilidadefinanceira.integrandocustoprodvendido.IntegrandoCustoProdVendidoFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Apuracidade Estoque', 'mentor.gui.frame.estoque.apuracidadeestoque.ApuracidadeEstoqueFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Atendimento Pedido Almoxarifado', 'mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.AtendimentoPedidoAlmoxarifadoFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Evt NFe Cancelamento', 'mentor.gui.frame.fiscal.eventonfe.EvtNFeCancelamentoFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Evt NFe Carta Correcao', 'mentor.gui.frame.fiscal.eventonfe.EvtNFeCartaCorrecaoFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Lote Eventos NFe', 'mentor.gui.frame.fiscal.eventonfe.LoteEventosNFeFrame');
EXECUTE PROCEDURE seed_tela('Manufatura', 'Embalagem Producao OS', 'mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.EmbalagemProducaoOSFrame');
EXECUTE PROCEDURE seed_tela('Manutenção de Equipamentos', 'Consumo Ativo', 'mentor.gui.frame.manutencequipamentos.consumoativo.ConsumoAtivoFrame');
EXECUTE PROCEDURE seed_tela('Manutenção de Equipamentos', 'Geracao Ordem Servico Plano Manutencao', 'mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.GeracaoOrdemServicoPlanoManutencaoFrame');
EXECUTE PROCEDURE seed_tela('Mercado', 'Unificacao Pedido', 'mentor.gui.frame.mercado.gestaovendas.pedidos.unificacaopedido.UnificacaoPedidoFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Cancelamento NFe', 'mentor.gui.frame.nfe.cancelamentonfe.CancelamentoNFeFrame');
EXECUTE PROCEDURE seed_tela('PCP', 'Evento Os Prod Sob Enc', 'mentor.gui.frame.pcp.eventoosprodsobenc.EventoOsProdSobEncFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Recisao Complementar', 'mentor.gui.frame.rh.recisao.RecisaoComplementarFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Liberacao Pedidos Nova', 'mentor.gui.frame.vendas.liberacaopedidos.LiberacaoPedidosNovaFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Lote Faturamento NFe', 'mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Manutencao Sit Pedidos', 'mentor.gui.frame.vendas.manutencaositpedidos.ManutencaoSitPedidosFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Pedido Otimizado', 'mentor.gui.frame.vendas.pedidootimizado.PedidoOtimizadoFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Saida Notas', 'mentor.gui.frame.vendas.saidanotas.SaidaNotasFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Tabela Preco Base', 'mentor.gui.frame.vendas.tabelaprecobase.TabelaPrecoBaseFrame');

EXECUTE PROCEDURE seed_tela('Fiscal', 'Ticket Fiscal Terceiros', 'mentor.gui.frame.fiscal.ticketfiscalterceiros.TicketFiscalTerceirosFrame');
EXECUTE PROCEDURE seed_tela('Controle Interno', 'Mural Rel Pessoa Contato', 'mentor.gui.frame.controleinterno.relpessoacontato.MuralRelPessoaContatoFrame');
EXECUTE PROCEDURE seed_tela('Controle Interno', 'Rel Pessoa Contato', 'mentor.gui.frame.controleinterno.relpessoacontato.RelPessoaContatoFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Produto', 'mentor.gui.frame.estoque.produto.ProdutoFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Tipo Conjunto Transportador', 'mentor.gui.frame.cadastros.transportes.tipoconjuntotransportador.TipoConjuntoTransportadorFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Tipo Medida Carga CTe', 'mentor.gui.frame.cadastros.transportes.tipomedidacarga.TipoMedidaCargaCteFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Importar NF-e Propria XML', 'mentor.gui.frame.fiscal.importarnfe.ImportarNotaPropriaXmlWizardFrame');
EXECUTE PROCEDURE seed_tela('Patrimônio', 'Baixa Bem', 'mentor.gui.frame.patrimonio.baixabem.BaixaBemFrame2');
EXECUTE PROCEDURE seed_tela('Manutenção de Equipamentos', 'Ordem Servico', 'mentor.gui.frame.manutencequipamentos.ordemservico.OrdemServicoFrame');
EXECUTE PROCEDURE seed_tela('Transportador', 'Manifesto CTe Eletronico', 'mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.ManifestoCteEletronicoFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Meio Pagamento', 'mentor.gui.frame.dadosbasicos.meiopagamento.MeioPagamentoFrame');
EXECUTE PROCEDURE seed_tela('Dados Endereço', 'Unidade Federativa', 'mentor.gui.frame.dadosendereco.unidadefederativa.UnidadeFederativaFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Embalagem', 'mentor.gui.frame.dadosbasicos.embalagem.EmbalagemFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Categoria Pessoa', 'mentor.gui.frame.dadosbasicos.categoriapessoa.CategoriaPessoaFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Sindicato', 'mentor.gui.frame.pessoas.sindicato.SindicatoFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'CNAE', 'mentor.gui.frame.cadastros.controladoria.tributos.cnae.CNAEFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Classificacao Clientes', 'mentor.gui.frame.dadosbasicos.classificacaoclientes.ClassificacaoClientesFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Regiao', 'mentor.gui.frame.dadosbasicos.regiao.RegiaoFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Tipo Frete', 'mentor.gui.frame.dadosbasicos.tipofrete.TipoFreteFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Especie', 'mentor.gui.frame.dadosbasicos.especie.EspecieFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Setor Executante', 'mentor.gui.frame.cadastros.manutencaoequipamentos.setorexecutante.SetorExecutanteFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Rota Apoio', 'mentor.gui.frame.cadastros.transportes.rotaapoio.RotaApoioFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Classificacao Marketing', 'mentor.gui.frame.dadosbasicos.classificacaomarketing.ClassificacaoMarketingFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Classificacao Representantes', 'mentor.gui.frame.dadosbasicos.classificacaorepresentantes.ClassificacaoRepresentantesFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Tipo Documento Financeiro', 'mentor.gui.frame.dadosbasicos.docFinanceiro.DocFinanceiroFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Procedencia Solicitacao Contato', 'mentor.gui.frame.dadosbasicos.procedenciasolicitacaocontato.ProcedenciaSolicitacaoContatoFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Ramo Atividade', 'mentor.gui.frame.dadosbasicos.ramoatividade.RamoAtividadeFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Servidor Email', 'mentor.gui.frame.dadosbasicos.servidoremail.ServidorEmailFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Situacao Cotacao Vendas', 'mentor.gui.frame.dadosbasicos.situacaocotacaovendas.SituacaoCotacaoVendasFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Situacao Pedidos', 'mentor.gui.frame.dadosbasicos.situacaopedidos.SituacaoPedidosFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Versao Mentor', 'mentor.gui.frame.dadosbasicos.versaomentor.VersaoMentorFrame');
EXECUTE PROCEDURE seed_tela('Manufatura', 'Turno de Trabalho', 'mentor.gui.frame.manufatura.turnodetrabalho.TurnoDeTrabalhoFrame');
EXECUTE PROCEDURE seed_tela('Manufatura', 'Periodo Producao', 'mentor.gui.frame.manufatura.periodoproducaopcp.PeriodoProducaoFrame');
EXECUTE PROCEDURE seed_tela('Marketing', 'Origem Prospeccao Pessoas', 'mentor.gui.frame.marketing.prospeccaopessoas.OrigemProspeccaoPessoasFrame');
EXECUTE PROCEDURE seed_tela('Patrimônio', 'Tipo Bem', 'mentor.gui.frame.patrimonio.tipobem.TipoBemFrame');
EXECUTE PROCEDURE seed_tela('PCP', 'Tipo Evento', 'mentor.gui.frame.pcp.tipoeventoosprod.TipoEventoFrame');
EXECUTE PROCEDURE seed_tela('Evento Cooperado', 'Evento Cooperado', 'mentor.gui.frame.eventocooperado.EventoCooperadoFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Empresa Contabilidade', 'mentor.gui.frame.pessoas.empresa.EmpresaContabilidadeFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Evento', 'mentor.gui.frame.rh.evento.EventoFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'GNRE por UF', 'mentor.gui.frame.dadosbasicos.gnreuf.GNREUFFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Opcoes Faturamento', 'mentor.gui.frame.dadosbasicos.opcoesfaturamento.OpcoesFaturamentoFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Pre Faturamento NF', 'mentor.gui.frame.fiscal.prefaturamentonf.PreFaturamentoNFFrame');
EXECUTE PROCEDURE seed_tela('Suprimentos', 'Ordem Compra', 'mentor.gui.frame.suprimentos.ordemcompra.OrdemCompraFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Pedido', 'mentor.gui.frame.vendas.pedido_1.PedidoFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Titulo', 'mentor.gui.frame.financeiro.titulo.TituloFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Nota Fiscal Propria', 'mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame');
-- Menu nodes
EXECUTE PROCEDURE seed_tela('Transportador', 'Importar Conhecimentos', 'mentor.gui.frame.transportador.importacaoxmlnotascte.ImportarConhecimentosFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Integrando Comunicado Producao', 'mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.IntegrandoComunicadoProducaoFrame');
EXECUTE PROCEDURE seed_tela('CNAB', 'Remessa Cnab Custodia Cheque', 'mentor.gui.frame.cnabnovo.custodiadecheque.RemessaCnabCustodiaChequeFrame');
-- Menu nodes
EXECUTE PROCEDURE seed_tela('RH', 'Estado Civil', 'mentor.gui.frame.rh.estadocivil.EstadoCivilFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Movimento Folha', 'mentor.gui.frame.rh.movimentofolha.MovimentoFolhaFrame');
-- Menu nodes
EXECUTE PROCEDURE seed_tela('Pessoas', 'Colaborador', 'mentor.gui.frame.pessoas.colaborador.ColaboradorFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Tipo Evento Dirf', 'mentor.gui.frame.rh.tipoeventodirf.TipoEventoDirfFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Rateio Valores Dirf', 'mentor.gui.frame.rh.rateiovaloresdirf.RateioValoresDirfFrame');
-- Menu nodes
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Modelo Fiscal Ipi', 'mentor.gui.frame.dadosbasicos.modelofiscal.ModeloFiscalIpiFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Modelo Fiscal Pis Cofins', 'mentor.gui.frame.dadosbasicos.modelofiscal.ModeloFiscalPisCofinsFrame');
-- Menu nodes
EXECUTE PROCEDURE seed_tela('Controladoria', 'Apuracao CSLL IRPJ', 'mentor.gui.frame.controladoria.gestaotributos.apuracaocsllirpj.ApuracaoCSLLIRPJFrame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Apuracao Simples Nacional', 'mentor.gui.frame.controladoria.gestaotributos.apuracaosimplesnacional.ApuracaoSimplesNacionalFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Livro Fiscal Saida', 'mentor.gui.frame.fiscal.relatorios.LivroFiscalSaidaFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Listagem Pis Cofins', 'mentor.gui.frame.fiscal.relatorios.ListagemPisCofinsFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Livro Fiscal Pis Cofins', 'mentor.gui.frame.fiscal.livrofiscal.LivroFiscalPisCofinsFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Listagem Ind Economico Contabil', 'mentor.gui.frame.contabilidadefinanceira.relatorios.ListagemIndEconomicoContabilFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Impressao Danfe NF Proprias', 'mentor.gui.frame.fiscal.impressaodanfenfproprias.ImpressaoDanfeNFPropriasFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Balancete Versos Razao', 'mentor.gui.frame.contabilidadefinanceira.balanceteversosrazao.BalanceteVersosRazaoContabilFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Controle Contabil', 'mentor.gui.frame.contabilidadefinanceira.controlecontabil.ControleContabilFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Integracao Lancamento Cooperado', 'mentor.gui.frame.contabilidadefinanceira.integracaolancamentocooperado.IntegracaoLancamentoCooperado');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Manutencao Lancamento', 'mentor.gui.frame.contabilidadefinanceira.lancamento.ManutencaoLancamentoFrame');
-- Menu nodes (linked screens)
EXECUTE PROCEDURE seed_tela('Pessoas', 'Cooperado', 'mentor.gui.frame.pessoas.cooperado.CooperadoFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Grupo Log Titulos', 'mentor.gui.frame.financeiro.grupologtitulos.GrupoLogTitulosFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Manutencao Colaborador', 'mentor.gui.frame.pessoas.colaborador.ManutencaoColaboradorFrame');
EXECUTE PROCEDURE seed_tela('Suprimentos', 'Necessidade Compra', 'mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.NecessidadeCompraFrame');
EXECUTE PROCEDURE seed_tela('Suprimentos', 'Pedido Almoxarifado', 'mentor.gui.frame.suprimentos.pedidoalmoxarifado.PedidoAlmoxarifadoFrame');
EXECUTE PROCEDURE seed_tela('Marketing', 'Relacionamento Pessoa', 'mentor.gui.frame.marketing.relacionamentopessoa.RelacionamentoPessoaFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Motorista', 'mentor.gui.frame.cadastros.transportes.motorista.MotoristaFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Pessoa Transporte', 'mentor.gui.frame.cadastros.transportes.pessoatransporte.PessoaTransporteFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Transportador Redespacho', 'mentor.gui.frame.pessoas.transportadorredespacho.TransportadorRedespachoFrame');
EXECUTE PROCEDURE seed_tela('Checklist', 'Origem Check List Pessoa', 'mentor.gui.frame.checklist.origemchecklist.OrigemCheckListPessoaFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Expedicao Nova', 'mentor.gui.frame.vendas.expedicaonova.ExpedicaoNovaFrame');
EXECUTE PROCEDURE seed_tela('Marketing', 'Enviar Email', 'mentor.gui.frame.marketing.email.SendEmailFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Nota Fiscal Terceiros', 'mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrame');
EXECUTE PROCEDURE seed_tela('Suprimentos', 'Importar Nota Terceiros', 'mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaooffline.ImportarNotaTerceirosFrame');
EXECUTE PROCEDURE seed_tela('Suprimentos', 'Importar Nota Terceiros Central Doc Eletronicos', 'mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline.ImportarNotaTerceirosCentralDocEletronicosFrame');
EXECUTE PROCEDURE seed_tela('Suprimentos', 'Importar Rec Mercadorias', 'mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.ImportarRecMercadoriasFrame');
EXECUTE PROCEDURE seed_tela('Suprimentos', 'Importar Rec Mercadorias Central Doc Eletronicos', 'mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.ImportarRecMercadoriasCentralDocEletronicosFrame');
-- Menu nodes (report panels that nothing opens)
EXECUTE PROCEDURE seed_tela('Manutenção de Equipamentos', 'Listagem Solicitacao Servico', 'mentor.gui.frame.manutencequipamentos.relatorios.ListagemSolicitacaoServicoFrame');
-- The stock, finance, NFS-e, sales, NFC-e and production listings and reports
EXECUTE PROCEDURE seed_tela('Estoque', 'Listagem Inventario', 'mentor.gui.frame.estoque.relatorios.ListagemInventarioFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Listagem Mov Produtos', 'mentor.gui.frame.estoque.relatorios.ListagemMovProdutosFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Listagem Resumo Titulos Conta Gerencial', 'mentor.gui.frame.financeiro.relatorios.ListagemResumoTitulosContaGerencialFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Listagem Fluxo Gerencial', 'mentor.gui.frame.financeiro.relatorios.listagemfluxocaixagerencial.ListagemFluxoGerencialFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Individual Rps NFSe', 'mentor.gui.frame.fiscal.nfeservico.relatorios.IndividualRpsNFSeFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Individual Rps NFSe BI', 'mentor.gui.frame.fiscal.nfeservico.relatorios.IndividualRpsNFSeBIFrame');
EXECUTE PROCEDURE seed_tela('Mercado', 'Geolocalizacao Trajetos', 'mentor.gui.frame.mercado.gestaovendas.logistica.geolocalizacaotrajetos.GeolocalizacaoTrajetosFrame');
EXECUTE PROCEDURE seed_tela('Mercado', 'Listagem Pedido Por Representante', 'mentor.gui.frame.mercado.gestaovendas.pedidos.listagens.listagempedidosrepresentante.ListagemPedidoPorRepresentanteFrame');
EXECUTE PROCEDURE seed_tela('NFC-e', 'Impressao Danfe NFCe', 'mentor.gui.frame.nfce.nfce.relatorios.ImpressaoDanfeNFCeFrame');
EXECUTE PROCEDURE seed_tela('NFC-e', 'Exportar XML NFCe', 'mentor.gui.frame.nfce.nfce.relatorios.ExportarXMLNFCeFrame');
EXECUTE PROCEDURE seed_tela('PCP', 'Listagem Event OS Sob Encomenda', 'mentor.gui.frame.pcp.relatorios.ListagemEventOSSobEncomendaFrame');
-- The people's, payroll's, MDF-e's and price list's reports and screens
EXECUTE PROCEDURE seed_tela('RH', 'Listagem Esocial', 'mentor.gui.frame.rh.qualificacaocadastral.ListagemEsocialFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Listagem BC', 'mentor.gui.frame.rh.relatorios.ListagemBCFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Listagem Proventos Descontos', 'mentor.gui.frame.rh.relatorios.ListagemProventosDescontosFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Manutencao Rubricas Esocial', 'mentor.gui.frame.rh.eventosesocial.ManutencaoRubricasEsocialFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Saneamento Dados Esocial', 'mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.SaneamentoDadosEsocialFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Envelope Pagamento Por Email', 'mentor.gui.frame.rh.relatorios.EnvelopePagamentoPorEmailFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Contas Bancarias', 'mentor.gui.frame.dadosbasicos.contasbancarias.ContasBancariasFrame');
EXECUTE PROCEDURE seed_tela('Personalização', 'Listagem Tabela Preco Com Valor Liquido', 'mentor.personalizacao.coosuiponte.listagemtabelaprecocomvalorliquido.ListagemTabelaPrecoComValorLiquidoFrame');
-- The consultations, imports and other screens
EXECUTE PROCEDURE seed_tela('Vendas', 'Consulta Precos Custos', 'mentor.gui.frame.vendas.consultaprecoscustos.ConsultaPrecosCustosFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Importacao Pedidos XML', 'mentor.gui.frame.vendas.importarpedidos.ImportacaoPedidosXMLFrame');
EXECUTE PROCEDURE seed_tela('Personalização', 'Consulta Preco Produto Personalizado', 'mentor.personalizacao.coosuiponte.consultaprecoestoque.ConsultaPrecoProdutoPersonalizadoFrame');
EXECUTE PROCEDURE seed_tela('Controle Interno', 'Acesso Remoto', 'mentor.gui.frame.controleinterno.clientecontatosistemas.AcessoRemotoFrame');
EXECUTE PROCEDURE seed_tela('Personalização', 'Lancamento Frete', 'mentor.personalizacao.polar.lancamentofrete.LancamentoFreteFrame');
EXECUTE PROCEDURE seed_tela('Personalização', 'Pre Cotacao Vendas', 'mentor.personalizacao.tecborr.precotacaovenda.PreCotacaoVendasFrame');
-- The return of an own invoice
EXECUTE PROCEDURE seed_tela('Fiscal', 'Devolucao Nota Propria', 'mentor.gui.frame.fiscal.notafiscalpropria.devolucaonotapropria.DevolucaoNotaPropriaFrame');
-- The order divider and the RPS from a divided order
EXECUTE PROCEDURE seed_tela('Vendas', 'Divisor Pedidos', 'mentor.gui.frame.vendas.divisorpedidos_1.DivisorPedidosFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Criacao Rps Por Pedido Divisao Pedido', 'mentor.gui.frame.vendas.pedido_1.criacaorpsporpedidodivisaopedido.CriacaoRpsPorPedidoDivisaoPedidoFrame');
-- The CT-e import against third-party invoices
EXECUTE PROCEDURE seed_tela('Suprimentos', 'Importar CTe Nota Terceiros', 'mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.detalhado.ImportarCTeNotaTerceirosFrame');
EXECUTE PROCEDURE seed_tela('Business Intelligence', 'Cadastro Business Intelligence', 'mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.BusinessIntelligenceFrame');
EXECUTE PROCEDURE seed_tela('PCP', 'Evento OS Prod Linha Prod', 'mentor.gui.frame.pcp.eventoosprodlinhaprod.EventoOsProdLinhaProdFrame');
DROP PROCEDURE seed_tela;
COMMIT;

-- The individual and listing reports that the screens print through their menu node
-- (relatorios/individuais and relatorios/listagens).
UPDATE nodo SET rel_individual = 'INDIVIDUAL_BORDERO_TITULOS_COBRANCA.jasper' WHERE frame_class = 'mentor.gui.frame.financeiro.borderotituloscobranca.BorderoTitulosCobrancaFrame';
UPDATE nodo SET rel_individual = 'INDIVIDUAL_CANCELAMENTO_NFE.jasper' WHERE frame_class = 'mentor.gui.frame.nfe.cancelamentonfe.CancelamentoNFeFrame';
UPDATE nodo SET rel_individual = 'INDIVIDUAL_CLIENTE.jasper', list_report = 'LISTAGEM_CLIENTE.jasper' WHERE frame_class = 'mentor.gui.frame.pessoas.cliente.ClienteFrame';
UPDATE nodo SET rel_individual = 'INDIVIDUAL_COMUNICADO_PRODUCAO.jasper' WHERE frame_class = 'mentor.gui.frame.estoque.comunicadoproducao.ComunicadoProducaoFrame';
UPDATE nodo SET rel_individual = 'INDIVIDUAL_LANCAMENTO.jasper' WHERE frame_class = 'mentor.gui.frame.contabilidadefinanceira.lancamento.LancamentoFrame';
UPDATE nodo SET rel_individual = 'INDIVIDUAL_LOTE_FATURAMENTO_NFE.jasper', list_report = 'LISTAGEM_LOTE_FATURAMENTO_NFE.jasper' WHERE frame_class = 'mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame';
UPDATE nodo SET rel_individual = 'INDIVIDUAL_MODELO_FICHA_TECNICA.jasper' WHERE frame_class = 'mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaFrame';
UPDATE nodo SET rel_individual = 'INDIVIDUAL_PLANO_CONTA_SALDO.jasper' WHERE frame_class = 'mentor.gui.frame.contabilidadefinanceira.planoconta.PlanoContaSaldoFrame';
UPDATE nodo SET rel_individual = 'INDIVIDUAL_APURACAO_VLR_CONT_SISTEMAS.jasper' WHERE frame_class = 'mentor.gui.frame.controleinterno.apuracaovlrcontato.ApuracaoVlrContSistemasFrame';
UPDATE nodo SET rel_individual = 'INDIVIDUAL_CONSUMO_ATIVO.jasper' WHERE frame_class = 'mentor.gui.frame.manutencequipamentos.consumoativo.ConsumoAtivoFrame';
UPDATE nodo SET rel_individual = 'INDIVIDUAL_AUTORIZACAO_CONSUMO_ATIVO.jasper' WHERE frame_class = 'mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo.AutorizacaoConsumoAtivoFrame';
UPDATE nodo SET rel_individual = 'INDIVIDUAL_IMPLANTACAO_SALDO.jasper', list_report = 'LISTAGEM_IMPLANTACAO_SALDO.jasper' WHERE frame_class = 'mentor.gui.frame.estoque.implantacaosaldos.ImplantacaoSaldoFrame';
UPDATE nodo SET rel_individual = 'INDIVIDUAL_REQUISICAO.jasper' WHERE frame_class = 'mentor.gui.frame.estoque.requisicao.RequisicaoFrame';
UPDATE nodo SET rel_individual = 'INDIVIDUAL_SAIDA_NOTAS.jasper' WHERE frame_class = 'mentor.gui.frame.vendas.saidanotas.SaidaNotasFrame';
UPDATE nodo SET rel_individual = 'INDIVIDUAL_TABELA_PRECO_BASE.jasper', list_report = 'LISTAGEM_TABELA_PRECO_BASE.jasper' WHERE frame_class = 'mentor.gui.frame.vendas.tabelaprecobase.TabelaPrecoBaseFrame';
UPDATE nodo SET rel_individual = 'INDIVIDUAL_TRANSF_ESTOQUE_PCP_LIN.jasper' WHERE frame_class = 'mentor.gui.frame.estoque.transferenciaestoquepcplin.TransfEstoquePCPLinFrame';
COMMIT;

-- The base that every area rests on: the seed company as complete as the code reads every company,
-- the options rows that StaticObjects reads and no screen of the menu writes, and the reference
-- tables that the screens ask the support for, with their public codes.

SET TERM ^ ;

EXECUTE BLOCK AS
    DECLARE id_empresa BIGINT;
    DECLARE id_empresa_dados BIGINT;
    DECLARE id_grupo_empresa BIGINT;
    DECLARE id_tipo_empresa BIGINT;
BEGIN
    SELECT FIRST 1 e.id_emp, e.id_empresa_dados FROM empresa e ORDER BY e.id_emp INTO :id_empresa, :id_empresa_dados;
    id_grupo_empresa = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO grupo_empresa (id_grupo_empresa, descricao) VALUES (:id_grupo_empresa, 'Grupo Empresa Exemplo');
    id_tipo_empresa = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO tipo_empresa (id_tipo_empresa, codigo) VALUES (:id_tipo_empresa, 1);
    UPDATE empresa SET id_grupo_empresa = :id_grupo_empresa, id_tipo_empresa = :id_tipo_empresa WHERE id_emp = :id_empresa;
    UPDATE empresa_dados SET id_grupo_empresa = :id_grupo_empresa, id_tipo_empresa = :id_tipo_empresa
        WHERE id_empresa_dados = :id_empresa_dados;

    -- Options that no screen of the menu registers: every flag off.
    INSERT INTO opcoes_compra_suprimentos (id_opcoes_compra_suprimentos, utilizar_nat_op_ped_almox, tipo_producao_conversao_ticket, complementar_inf_produto, tipo_origem_destino_np_origem, tipo_origem_destino_np_destino, tipo_origem_destino_nt_origem, tipo_origem_destino_nt_destino, permitir_criar_lote_tick_terc, usar_classificacao_fornecedor, numero_minimo_cotacoes, gerar_oc_somente_itens_validos, ordem_compra_simp, salvar_cotacao_compra_sem_model, informar_situacao_cotacao_compr, utilizar_nat_op_nec_compra, usar_lib_necessidade_compra, tipo_conf_nf_terceiros_itens, utilizar_modelo_ficha_conf_nf_t, buscar_mod_fiscal_nota_cte, nao_alterar_dados_fornecedor, consultar_auto_nfe_dest, permitir_diferentes_produtos_oc, margem_diferenca_qtde_rec_merca, tipo_importacao_fat_conv_xml, buscar_modelo_fiscal_param_imp_, tipo_baixa_tit_provisionado_oc)
        VALUES (NEXT VALUE FOR hibernate_sequence, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    INSERT INTO opcoes_cont_transp (id_opcoes_cont_transp, id_grupo_empresa)
        VALUES (NEXT VALUE FOR hibernate_sequence, :id_grupo_empresa);
    INSERT INTO opcoes_contabeis_emp (id_opcoes_contabeis_emp)
        VALUES (NEXT VALUE FOR hibernate_sequence);
    INSERT INTO opcoes_ctf (id_opcoes_ctf)
        VALUES (NEXT VALUE FOR hibernate_sequence);
    INSERT INTO opcoes_estoque (id_opcoes_estoque, utilizar_tab_preco_ent_produtos, permitir_atend_ped_almox_qtd_ma)
        VALUES (NEXT VALUE FOR hibernate_sequence, 0, 0);
    INSERT INTO opcoes_faturamento (id_opcoes_faturamento, calcular_imp_prev_pedido, tipo_calculo_st, usar_categoria_st, ordenar_ordem_alfabetica, tipo_reserva_estoque_pedido, bloquear_alteracao_titulos_fatu, indicador_presenca_consumidor, tipo_intermediador_comercial, tipo_impressao, usar_cod_aux_nfe, vinc_nota_origem_cte_imp, usar_categoria_pessoa, tipo_tabela_preco, tipo_faturamento, opcao_volume, ratear_peso_volumes_exp, permitir_alterar_sit_ped_exp, bloquear_expedicao_sem_lote_fab, trab_reserva_est_ped, tipo_data_titulo_pedido, permitir_salvar_sem_mod_fiscal, destacar_desconto, destacar_desp_acessoria, destacar_frete, destacar_seguro, id_empresa, exibir_qtde_estoque, permitir_alt_rep_pedido_item, permitir_alterar_rep_ped, bloquear_vr_unitario_item_pedid, notas_saida_notas_exped_conf, permitir_multiplas_comissoes, setar_data_atual_ped_fat, arredondar_vlr_item, recalcular_tit_ped_fat, informar_dados_reforma_tributar, usar_grade_unica, faturamento_peps, usar_codigo_aux_produto, usar_id_produto, permitir_alterar_transp_ped, recalc_preco_salvar_cot_vendas, usar_classificacao_vendas)
        VALUES (NEXT VALUE FOR hibernate_sequence, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, :id_empresa, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    INSERT INTO opcoes_faturamento_nf_se (id_opcoes_faturamento_nf_se, gerar_rps_aut_imp_xml, tipo_rps, perc_bc_comissao_representante)
        VALUES (NEXT VALUE FOR hibernate_sequence, 0, 0, 0);
    INSERT INTO opcoes_gerenciais (id_opcoes_gerenciais, lancar_cto_custo_entrada, lancar_centro_custo)
        VALUES (NEXT VALUE FOR hibernate_sequence, 0, 0);
    INSERT INTO opcoes_impostos (id_opcoes_impostos, permite_alterar_apuracao_real)
        VALUES (NEXT VALUE FOR hibernate_sequence, 0);
    INSERT INTO opcoes_impostos_emp (id_opcoes_impostos_emp, aliquota_icms_simples)
        VALUES (NEXT VALUE FOR hibernate_sequence, 0);
    INSERT INTO opcoes_integracao_ponto (id_opcoes_integracao_ponto)
        VALUES (NEXT VALUE FOR hibernate_sequence);
    INSERT INTO opcoes_locacao (id_opcoes_locacao, validar_ativos, tipo_pessoa_contrato, perc_bc_comissao_representante, gerar_contabil, gerar_financeiro)
        VALUES (NEXT VALUE FOR hibernate_sequence, 0, 0, 0, 0, 0);
    INSERT INTO opcoes_manutenc_equip (id_opcoes_manutenc_equip, tipo_preco_consumo, validar_obrig_coleta, validar_hod_atual_hod_post, gerar_lanc_ger_cons_ativo_ext, pesq_ult_hodometro_coleta, utilizar_data_movimentacao, gerar_coleta_aut_fecham_os, gerar_nova_os, gerar_lanc_ger_fecham_os_execut, usar_pessoa_periodo_executante, permitir_colaboradores_outras_e, lib_inf_alt_cen_est_fech_os, tipo_data_ultima_manutencao, verificar_os_aberta_ativo, gerar_necessidade_compra, id_empresa)
        VALUES (NEXT VALUE FOR hibernate_sequence, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, :id_empresa);
    INSERT INTO opcoes_patrimonio (id_opcoes_patrimonio, hab_rec_ciap_bem_depreciacao_ci)
        VALUES (NEXT VALUE FOR hibernate_sequence, 0);
    INSERT INTO opcoes_rh (id_opcoes_rh)
        VALUES (NEXT VALUE FOR hibernate_sequence);
    INSERT INTO opcoes_vendas (id_opcoes_vendas, niveis_classificao_rep, usar_class_forcas_vendas, permitir_apenas_produtos_saida, alterar_cotacao_pedido_faturado, perm_salvar_cot_sem_mod_fiscal)
        VALUES (NEXT VALUE FOR hibernate_sequence, 0, 0, 0, 0, 0);
    INSERT INTO wms_opcoes (id_wms_opcoes)
        VALUES (NEXT VALUE FOR hibernate_sequence);
END^

SET TERM ; ^
-- The order division's emission-date option, a flag that the divider compares
UPDATE opcoes_faturamento SET alterar_data_emissao_divisao_pe = 0;
-- the billing options' flags that the order confirmation, order status and outgoing-invoice screens compare
UPDATE opcoes_faturamento SET atualizar_pedido_man_sit_ped = 0, validar_desconto_pedido_otimiza = 0, filtrar_nota_sem_expedicao = 0;

-- NF-e: modalities of the ICMS base (modBC) and of the ICMS-ST base (modBCST).
INSERT INTO modalidade_icms (id_modalidade_icms, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '0', 'Margem Valor Agregado (%)');
INSERT INTO modalidade_icms (id_modalidade_icms, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Pauta (Valor)');
INSERT INTO modalidade_icms (id_modalidade_icms, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Preço Tabelado Máx. (valor)');
INSERT INTO modalidade_icms (id_modalidade_icms, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3', 'Valor da operação');
INSERT INTO modalidade_icms_st (id_modalidade_icms_st, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '0', 'Preço tabelado ou máximo sugerido');
INSERT INTO modalidade_icms_st (id_modalidade_icms_st, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Lista Negativa (valor)');
INSERT INTO modalidade_icms_st (id_modalidade_icms_st, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Lista Positiva (valor)');
INSERT INTO modalidade_icms_st (id_modalidade_icms_st, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3', 'Lista Neutra (valor)');
INSERT INTO modalidade_icms_st (id_modalidade_icms_st, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '4', 'Margem Valor Agregado (%)');
INSERT INTO modalidade_icms_st (id_modalidade_icms_st, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '5', 'Pauta (valor)');
INSERT INTO modalidade_icms_st (id_modalidade_icms_st, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '6', 'Valor da Operação');
-- Currencies; the real is the preferred one.
INSERT INTO moeda (id_moeda, descricao, preferencial) VALUES (NEXT VALUE FOR hibernate_sequence, 'Real', 1);
INSERT INTO moeda (id_moeda, descricao, preferencial) VALUES (NEXT VALUE FOR hibernate_sequence, 'Dólar dos Estados Unidos', 0);
INSERT INTO moeda (id_moeda, descricao, preferencial) VALUES (NEXT VALUE FOR hibernate_sequence, 'Euro', 0);
-- Simples Nacional annexes (LC 123/2006).
INSERT INTO anexo_simples_nacional (id_anexo_simples_nacional, descricao, utiliza_industria, utiliza_servico) VALUES (NEXT VALUE FOR hibernate_sequence, 'Anexo I - Comércio', 0, 0);
INSERT INTO anexo_simples_nacional (id_anexo_simples_nacional, descricao, utiliza_industria, utiliza_servico) VALUES (NEXT VALUE FOR hibernate_sequence, 'Anexo II - Indústria', 1, 0);
INSERT INTO anexo_simples_nacional (id_anexo_simples_nacional, descricao, utiliza_industria, utiliza_servico) VALUES (NEXT VALUE FOR hibernate_sequence, 'Anexo III - Serviços', 0, 1);
INSERT INTO anexo_simples_nacional (id_anexo_simples_nacional, descricao, utiliza_industria, utiliza_servico) VALUES (NEXT VALUE FOR hibernate_sequence, 'Anexo IV - Serviços', 0, 1);
INSERT INTO anexo_simples_nacional (id_anexo_simples_nacional, descricao, utiliza_industria, utiliza_servico) VALUES (NEXT VALUE FOR hibernate_sequence, 'Anexo V - Serviços', 0, 1);
-- Kinds of change of a title, by the codes the title log screen acts on.
INSERT INTO tipo_alteracao_titulo (id_tipo_alteracao_titulo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '00', 'Alteração de Vencimento');
INSERT INTO tipo_alteracao_titulo (id_tipo_alteracao_titulo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '01', 'Alteração de Valor');
INSERT INTO tipo_alteracao_titulo (id_tipo_alteracao_titulo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '02', 'Alteração de Carteira de Cobrança');
INSERT INTO tipo_alteracao_titulo (id_tipo_alteracao_titulo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '03', 'Outras Alterações');
-- eSocial: order of the exam, kind of occupational exam (S-2220), use of collective protection (S-2240), tax classification (table 8).
INSERT INTO esoc_ordem_exame (id_esoc_ordem_exame, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Inicial');
INSERT INTO esoc_ordem_exame (id_esoc_ordem_exame, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Sequencial');
INSERT INTO esoc_tipo_exame_ocupacional (id_esoc_tipo_exame_ocupacional, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '0', 'Exame médico admissional');
INSERT INTO esoc_tipo_exame_ocupacional (id_esoc_tipo_exame_ocupacional, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Exame médico periódico');
INSERT INTO esoc_tipo_exame_ocupacional (id_esoc_tipo_exame_ocupacional, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Exame médico de retorno ao trabalho');
INSERT INTO esoc_tipo_exame_ocupacional (id_esoc_tipo_exame_ocupacional, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3', 'Exame médico de mudança de função ou de risco');
INSERT INTO esoc_tipo_exame_ocupacional (id_esoc_tipo_exame_ocupacional, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '4', 'Exame médico de monitoração pontual');
INSERT INTO esoc_tipo_exame_ocupacional (id_esoc_tipo_exame_ocupacional, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '9', 'Exame médico demissional');
INSERT INTO esoc_utiliza_epc (id_esoc_utiliza_epc, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '0', 'Não se aplica');
INSERT INTO esoc_utiliza_epc (id_esoc_utiliza_epc, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Não utilizado');
INSERT INTO esoc_utiliza_epc (id_esoc_utiliza_epc, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Utilizado');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '01', 'Empresa enquadrada no regime de tributação Simples Nacional com tributação previdenciária substituída');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '02', 'Empresa enquadrada no regime de tributação Simples Nacional com tributação previdenciária não substituída');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '03', 'Empresa enquadrada no regime de tributação Simples Nacional com tributação previdenciária substituída e não substituída');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '04', 'MEI - Micro Empreendedor Individual');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '06', 'Agroindústria');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '07', 'Produtor Rural Pessoa Jurídica');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '08', 'Consórcio Simplificado de Produtores Rurais');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '09', 'Órgão Gestor de Mão de Obra');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '10', 'Entidade Sindical a que se refere a Lei 12.023/2009');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '11', 'Associação Desportiva que mantém Clube de Futebol Profissional');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '13', 'Banco, caixa econômica, sociedade de crédito, financiamento e investimento e demais empresas do § 1º do art. 22 da Lei 8.212/1991');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '14', 'Sindicatos em geral, exceto aquele classificado no código 10');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '21', 'Pessoa Física, exceto Segurado Especial');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '22', 'Segurado Especial, inclusive quando for empregador doméstico');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '60', 'Missão Diplomática ou Repartição Consular de carreira estrangeira');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '70', 'Empresa de que trata o Decreto 5.436/2005');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '80', 'Entidade Beneficente/Isenta de Tributos');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '85', 'Administração Direta da União, Estados, Distrito Federal e Municípios; Autarquias e Fundações Públicas');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '99', 'Pessoas Jurídicas em Geral');
-- CT-e and MDF-e: kinds of CT-e (tpCTe), kinds of service (tpServ), the layout version.
INSERT INTO tipo_cte (id_tipo_cte, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 0, 'CT-e Normal');
INSERT INTO tipo_cte (id_tipo_cte, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 1, 'CT-e de Complemento de Valores');
INSERT INTO tipo_cte (id_tipo_cte, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 2, 'CT-e de Anulação');
INSERT INTO tipo_cte (id_tipo_cte, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 3, 'CT-e Substituto');
INSERT INTO tipo_operacao_cte (id_tipo_operacao_cte, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '0', 'Normal');
INSERT INTO tipo_operacao_cte (id_tipo_operacao_cte, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Subcontratação');
INSERT INTO tipo_operacao_cte (id_tipo_operacao_cte, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Redespacho');
INSERT INTO tipo_operacao_cte (id_tipo_operacao_cte, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3', 'Redespacho Intermediário');
INSERT INTO tipo_operacao_cte (id_tipo_operacao_cte, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '4', 'Serviço Vinculado a Multimodal');
INSERT INTO versao_manifesto_cte (id_versao_manifesto_cte, versao) VALUES (NEXT VALUE FOR hibernate_sequence, '3.00');
-- SPED: EFD ICMS/IPI layout versions and ECF layout versions.
INSERT INTO versao_sped_fiscal (id_versao_sped_fiscal, codigo, descricao, data_inicial) VALUES (NEXT VALUE FOR hibernate_sequence, '017', 'Versão 017', '2023-01-01');
INSERT INTO versao_sped_fiscal (id_versao_sped_fiscal, codigo, descricao, data_inicial) VALUES (NEXT VALUE FOR hibernate_sequence, '018', 'Versão 018', '2024-01-01');
INSERT INTO versao_sped_fiscal (id_versao_sped_fiscal, codigo, descricao, data_inicial) VALUES (NEXT VALUE FOR hibernate_sequence, '019', 'Versão 019', '2025-01-01');
INSERT INTO secf_versao (id_secf_versao, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '0010', 'Leiaute 10 (ano-calendário 2023)');
INSERT INTO secf_versao (id_secf_versao, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '0011', 'Leiaute 11 (ano-calendário 2024)');
-- NFS-e: kinds of RPS (ABRASF).
INSERT INTO tipo_rps (id_tipo_rps, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Recibo Provisório de Serviços');
INSERT INTO tipo_rps (id_tipo_rps, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'RPS Nota Fiscal Conjugada (Mista)');
INSERT INTO tipo_rps (id_tipo_rps, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3', 'Cupom');
-- NF-e: the condition of use of the correction letter (xCondUso).
INSERT INTO condicao_uso_evt_n_fe (id_condicao_uso_evt_n_fe, conteudo) VALUES (NEXT VALUE FOR hibernate_sequence, 'A Carta de Correcao e disciplinada pelo paragrafo 1o-A do art. 7o do Convenio S/N, de 15 de dezembro de 1970 e pode ser utilizada para regularizacao de erro ocorrido na emissao de documento fiscal, desde que o erro nao esteja relacionado com: I - as variaveis que determinam o valor do imposto tais como: base de calculo, aliquota, diferenca de preco, quantidade, valor da operacao ou da prestacao; II - a correcao de dados cadastrais que implique mudanca do remetente ou do destinatario; III - a data de emissao ou de saida.');
-- eSocial S-2220/S-2240: indication of the results, result of the ASO, use of individual protection.
INSERT INTO esoc_indicacao_resultados (id_esoc_indicacao_resultados, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Normal');
INSERT INTO esoc_indicacao_resultados (id_esoc_indicacao_resultados, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Alterado');
INSERT INTO esoc_indicacao_resultados (id_esoc_indicacao_resultados, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3', 'Estável');
INSERT INTO esoc_indicacao_resultados (id_esoc_indicacao_resultados, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '4', 'Agravamento');
INSERT INTO esoc_resultado_aso (id_esoc_resultado_aso, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Apto');
INSERT INTO esoc_resultado_aso (id_esoc_resultado_aso, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Inapto');
INSERT INTO esoc_utiliza_epi (id_esoc_utiliza_epi, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '0', 'Não se aplica');
INSERT INTO esoc_utiliza_epi (id_esoc_utiliza_epi, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Não utilizado');
INSERT INTO esoc_utiliza_epi (id_esoc_utiliza_epi, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Utilizado');
-- EFD-Reinf: tax classification (the eSocial table 8 codes).
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '01', 'Empresa enquadrada no regime de tributação Simples Nacional com tributação previdenciária substituída');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '02', 'Empresa enquadrada no regime de tributação Simples Nacional com tributação previdenciária não substituída');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '03', 'Empresa enquadrada no regime de tributação Simples Nacional com tributação previdenciária substituída e não substituída');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '04', 'MEI - Micro Empreendedor Individual');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '06', 'Agroindústria');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '07', 'Produtor Rural Pessoa Jurídica');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '08', 'Consórcio Simplificado de Produtores Rurais');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '09', 'Órgão Gestor de Mão de Obra');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '10', 'Entidade Sindical a que se refere a Lei 12.023/2009');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '11', 'Associação Desportiva que mantém Clube de Futebol Profissional');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '13', 'Banco, caixa econômica, sociedade de crédito, financiamento e investimento e demais empresas do § 1º do art. 22 da Lei 8.212/1991');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '14', 'Sindicatos em geral, exceto aquele classificado no código 10');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '21', 'Pessoa Física, exceto Segurado Especial');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '22', 'Segurado Especial, inclusive quando for empregador doméstico');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '60', 'Missão Diplomática ou Repartição Consular de carreira estrangeira');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '70', 'Empresa de que trata o Decreto 5.436/2005');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '80', 'Entidade Beneficente/Isenta de Tributos');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '85', 'Administração Direta da União, Estados, Distrito Federal e Municípios; Autarquias e Fundações Públicas');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '99', 'Pessoas Jurídicas em Geral');
-- ECF: indicator of revenue recognition; MDF-e: kinds of carrier (tpTransp).
INSERT INTO secf_ind_recon_rec (id_secf_ind_recon_rec, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Regime de Caixa');
INSERT INTO secf_ind_recon_rec (id_secf_ind_recon_rec, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Regime de Competência');
INSERT INTO tipo_transportador_md_fe (id_tipo_transportador_md_fe, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 1, 'Empresa de Transporte de Cargas - ETC');
INSERT INTO tipo_transportador_md_fe (id_tipo_transportador_md_fe, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 2, 'Transportador Autônomo de Cargas - TAC');
INSERT INTO tipo_transportador_md_fe (id_tipo_transportador_md_fe, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 3, 'Cooperativa de Transporte de Cargas - CTC');
COMMIT;

-- The contact wall lists the users' sectors and the contacts' statuses, which no screen of the
-- menu registers: one of each, the seed user in that sector.
INSERT INTO setor_usuario (id_setor_usuario) VALUES (NEXT VALUE FOR hibernate_sequence);
UPDATE usuario SET id_setor_usuario = (SELECT MIN(id_setor_usuario) FROM setor_usuario) WHERE id_setor_usuario IS NULL;
INSERT INTO status_rel_pessoa_contato (id_status_rel_pessoa_contato) VALUES (NEXT VALUE FOR hibernate_sequence);
COMMIT;

-- Sales, purchasing, stock and people
-- The states of a purchase order (open, closed, cancelled), which the purchase orders made from
-- a quotation take and no screen registers.
INSERT INTO status_ordem_compra (id_status_ordem_compra, status) VALUES (NEXT VALUE FOR hibernate_sequence, 0);
INSERT INTO status_ordem_compra (id_status_ordem_compra, status) VALUES (NEXT VALUE FOR hibernate_sequence, 1);
INSERT INTO status_ordem_compra (id_status_ordem_compra, status) VALUES (NEXT VALUE FOR hibernate_sequence, 2);
-- The item types of the SPED fiscal layout (register 0200, TIPO_ITEM).
INSERT INTO tipo_item_sped (id_tipo_item_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '00', 'Mercadoria para Revenda');
INSERT INTO tipo_item_sped (id_tipo_item_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '01', 'Matéria-prima');
INSERT INTO tipo_item_sped (id_tipo_item_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '02', 'Embalagem');
INSERT INTO tipo_item_sped (id_tipo_item_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '03', 'Produto em Processo');
INSERT INTO tipo_item_sped (id_tipo_item_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '04', 'Produto Acabado');
INSERT INTO tipo_item_sped (id_tipo_item_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '05', 'Subproduto');
INSERT INTO tipo_item_sped (id_tipo_item_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '06', 'Produto Intermediário');
INSERT INTO tipo_item_sped (id_tipo_item_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '07', 'Material de Uso e Consumo');
INSERT INTO tipo_item_sped (id_tipo_item_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '08', 'Ativo Imobilizado');
INSERT INTO tipo_item_sped (id_tipo_item_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '09', 'Serviços');
INSERT INTO tipo_item_sped (id_tipo_item_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '10', 'Outros insumos');
INSERT INTO tipo_item_sped (id_tipo_item_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '99', 'Outras');
COMMIT;

-- The screens that other screens open, embed, link to or check rights on
-- The units of measure that a product is registered with; no screen of the menu registers them.
INSERT INTO unidade_medida (id_unidade_medida, sigla) VALUES (NEXT VALUE FOR hibernate_sequence, 'UN');
INSERT INTO unidade_medida (id_unidade_medida, sigla) VALUES (NEXT VALUE FOR hibernate_sequence, 'KG');
INSERT INTO unidade_medida (id_unidade_medida, sigla) VALUES (NEXT VALUE FOR hibernate_sequence, 'L');
INSERT INTO unidade_medida (id_unidade_medida, sigla) VALUES (NEXT VALUE FOR hibernate_sequence, 'M');
INSERT INTO unidade_medida (id_unidade_medida, sigla) VALUES (NEXT VALUE FOR hibernate_sequence, 'CX');
INSERT INTO unidade_medida (id_unidade_medida, sigla) VALUES (NEXT VALUE FOR hibernate_sequence, 'PC');
-- The units of a CT-e's cargo quantity (the CT-e layout's cUnid); no screen registers them.
INSERT INTO unidade_medida_cte (id_unidade_medida_cte, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '00', 'M3');
INSERT INTO unidade_medida_cte (id_unidade_medida_cte, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '01', 'KG');
INSERT INTO unidade_medida_cte (id_unidade_medida_cte, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '02', 'TON');
INSERT INTO unidade_medida_cte (id_unidade_medida_cte, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '03', 'UNIDADE');
INSERT INTO unidade_medida_cte (id_unidade_medida_cte, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '04', 'LITROS');
INSERT INTO unidade_medida_cte (id_unidade_medida_cte, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '05', 'MMBTU');
-- The kinds of value of a technical-sheet item, by the codes that the sheet panels test (3 a number
-- kept within its range, 8 a date and time); no screen registers them.
INSERT INTO tipo_item_ficha_tecnica (id_tipo_item_ficha_tecnica, codigo, clazz) VALUES (NEXT VALUE FOR hibernate_sequence, 3, 'java.lang.Double');
INSERT INTO tipo_item_ficha_tecnica (id_tipo_item_ficha_tecnica, codigo, clazz) VALUES (NEXT VALUE FOR hibernate_sequence, 8, 'java.util.Date');
COMMIT;

-- The seed company's Empresa RH, which StaticObjects reads and no screen of the menu
-- registers: every flag off, no rates, the monthly divisor of 220 hours (CLT, 44 hours a week),
-- the company's own person as the one responsible.
SET TERM ^ ;

EXECUTE BLOCK AS
    DECLARE id_empresa BIGINT;
    DECLARE id_pessoa BIGINT;
BEGIN
    SELECT FIRST 1 e.id_emp, e.id_pessoa FROM empresa e ORDER BY e.id_emp INTO :id_empresa, :id_pessoa;
    INSERT INTO empresa_rh (id_empresa_rh, id_empresa, id_pessoa_responsavel, fator_divisor, automatizar_alteracao_contratua, mostrar_salario_colaborador, liberacao_edicao_abertura, automatizar_afastamento_tempora, automatizar_atestado, liberar_excluir_evento_e_social, liberar_exclusao_retificacao_fe, deduzir_avos_ferias_suspensao, possui_integracao_pto, adicionar_evt_mov_folha, automatizar_aviso_trabalhado, pagamento_ferias_dia_util, variacao_pagamento_folha, gerar_arredondamento, buscar_numero_registro, criar_folha_por_grupo_empresa, calcular_mensalistas_trinta_dia, dias_tolerancia_rpa, tipo_calculo_pag_salario_neg, contabilizar_provisao_cc, gerar_lancamentos_contabeis, possui_desoneracao, gerar_lancamentos_gerenciais, buscar_plano_saude_por_rateio, gerar_historico_padrao, perc_empresa, indice_fap, perc_rat, perc_terceiros, perc_frete, perc_sest, perc_aposentadoria_especial25_a, contabilizar_provisao_gerencial, perc_bc_frete, perc_senat, buscar_dados_ultimo_automo, utiliza_local_unico_trab, utilizar_classificacao_unica, utilizar_unico_departamento)
        VALUES (NEXT VALUE FOR hibernate_sequence, :id_empresa, :id_pessoa, 220, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
END^

SET TERM ; ^
COMMIT;

-- The payroll's kinds of calculation (TipoCalculo.tipoFolha, EnumConstTipoCalculoEvento), which no
-- screen of the menu registers; those calculated by a period opening compose it.
INSERT INTO tipo_calculo (id_tipo_calculo, descricao, tipo_folha, compoe_abertura_periodo) VALUES (NEXT VALUE FOR hibernate_sequence, 'Folha de Pagamento', 0, 1);
INSERT INTO tipo_calculo (id_tipo_calculo, descricao, tipo_folha, compoe_abertura_periodo) VALUES (NEXT VALUE FOR hibernate_sequence, 'Férias', 1, 0);
INSERT INTO tipo_calculo (id_tipo_calculo, descricao, tipo_folha, compoe_abertura_periodo) VALUES (NEXT VALUE FOR hibernate_sequence, '13º Salário', 2, 1);
INSERT INTO tipo_calculo (id_tipo_calculo, descricao, tipo_folha, compoe_abertura_periodo) VALUES (NEXT VALUE FOR hibernate_sequence, 'Rescisão', 3, 0);
INSERT INTO tipo_calculo (id_tipo_calculo, descricao, tipo_folha, compoe_abertura_periodo) VALUES (NEXT VALUE FOR hibernate_sequence, 'Adiantamento Salarial', 4, 1);
INSERT INTO tipo_calculo (id_tipo_calculo, descricao, tipo_folha, compoe_abertura_periodo) VALUES (NEXT VALUE FOR hibernate_sequence, 'Adiantamento 13º Salário', 5, 1);
INSERT INTO tipo_calculo (id_tipo_calculo, descricao, tipo_folha, compoe_abertura_periodo) VALUES (NEXT VALUE FOR hibernate_sequence, 'Folha Complementar 13º Salário', 6, 1);
INSERT INTO tipo_calculo (id_tipo_calculo, descricao, tipo_folha, compoe_abertura_periodo) VALUES (NEXT VALUE FOR hibernate_sequence, 'Folha Complementar', 7, 1);
INSERT INTO tipo_calculo (id_tipo_calculo, descricao, tipo_folha, compoe_abertura_periodo) VALUES (NEXT VALUE FOR hibernate_sequence, 'Rescisão Complementar', 8, 0);
INSERT INTO tipo_calculo (id_tipo_calculo, descricao, tipo_folha, compoe_abertura_periodo) VALUES (NEXT VALUE FOR hibernate_sequence, 'Folha sem Busca de Eventos', 9, 1);
COMMIT;

-- The kinds of collaborator, by the identifiers the code looks up (EnumConstTipoColaborador); those
-- that are employees compose the S-2200, the others are workers without employment bond (S-2300).
INSERT INTO tipo_colaborador (id_tipo_colaborador, descricao, compoe2200) VALUES (0, 'Empregado', 1);
INSERT INTO tipo_colaborador (id_tipo_colaborador, descricao, compoe2200) VALUES (1, 'Sócio / Diretor', 0);
INSERT INTO tipo_colaborador (id_tipo_colaborador, descricao, compoe2200) VALUES (2, 'Estagiário', 0);
INSERT INTO tipo_colaborador (id_tipo_colaborador, descricao, compoe2200) VALUES (3, 'Menor Aprendiz', 1);
INSERT INTO tipo_colaborador (id_tipo_colaborador, descricao, compoe2200) VALUES (4, 'Doméstico', 1);
INSERT INTO tipo_colaborador (id_tipo_colaborador, descricao, compoe2200) VALUES (5, 'Rural', 1);
INSERT INTO tipo_colaborador (id_tipo_colaborador, descricao, compoe2200) VALUES (10, 'Autônomo', 0);
INSERT INTO tipo_colaborador (id_tipo_colaborador, descricao, compoe2200) VALUES (20, 'Autônomo Frete', 0);
COMMIT;

-- The eSocial tables that the eSocial options (S-1000) choose from and no screen of the
-- menu registers: kind of registration (tpInsc), cooperative (indCoop), builder (indConstr),
-- situation of the legal and the natural person (indSitPJ, indSitPF), the emission process
-- (procEmi), and the legal natures (natJurid, the IBGE/CONCLA table of legal natures).
INSERT INTO esoc_tipo_inscricao_empregador (id_esoc_tipo_inscricao_empregad, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'CNPJ');
INSERT INTO esoc_tipo_inscricao_empregador (id_esoc_tipo_inscricao_empregad, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'CPF');
INSERT INTO esoc_indicativo_cooperativa (id_esoc_indicativo_cooperativa, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '0', 'Não é cooperativa');
INSERT INTO esoc_indicativo_cooperativa (id_esoc_indicativo_cooperativa, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Cooperativa de trabalho');
INSERT INTO esoc_indicativo_cooperativa (id_esoc_indicativo_cooperativa, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Cooperativa de produção');
INSERT INTO esoc_indicativo_cooperativa (id_esoc_indicativo_cooperativa, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3', 'Outras cooperativas');
INSERT INTO esoc_indicativo_construtora (id_esoc_indicativo_construtora, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '0', 'Não é construtora');
INSERT INTO esoc_indicativo_construtora (id_esoc_indicativo_construtora, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Empresa construtora');
INSERT INTO esoc_situacao_pessoa_juridica (id_esoc_situacao_pessoa_juridic, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '0', 'Situação normal');
INSERT INTO esoc_situacao_pessoa_juridica (id_esoc_situacao_pessoa_juridic, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Extinção');
INSERT INTO esoc_situacao_pessoa_juridica (id_esoc_situacao_pessoa_juridic, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Fusão');
INSERT INTO esoc_situacao_pessoa_juridica (id_esoc_situacao_pessoa_juridic, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3', 'Cisão');
INSERT INTO esoc_situacao_pessoa_juridica (id_esoc_situacao_pessoa_juridic, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '4', 'Incorporação');
INSERT INTO esoc_situacao_pessoa_fisica (id_esoc_situacao_pessoa_fisica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '0', 'Situação normal');
INSERT INTO esoc_situacao_pessoa_fisica (id_esoc_situacao_pessoa_fisica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Encerramento de espólio');
INSERT INTO esoc_situacao_pessoa_fisica (id_esoc_situacao_pessoa_fisica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Saída do país em caráter permanente');
INSERT INTO processo_emissao_evento_esocial (id_processo_emissao_evento_esoc, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Aplicativo do empregador');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1015', 'Órgão Público do Poder Executivo Federal');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1023', 'Órgão Público do Poder Executivo Estadual ou do Distrito Federal');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1031', 'Órgão Público do Poder Executivo Municipal');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1040', 'Órgão Público do Poder Legislativo Federal');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1058', 'Órgão Público do Poder Legislativo Estadual ou do Distrito Federal');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1066', 'Órgão Público do Poder Legislativo Municipal');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1074', 'Órgão Público do Poder Judiciário Federal');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1082', 'Órgão Público do Poder Judiciário Estadual');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1104', 'Autarquia Federal');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1112', 'Autarquia Estadual ou do Distrito Federal');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1120', 'Autarquia Municipal');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1139', 'Fundação Pública de Direito Público Federal');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1147', 'Fundação Pública de Direito Público Estadual ou do Distrito Federal');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1155', 'Fundação Pública de Direito Público Municipal');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1163', 'Órgão Público Autônomo Federal');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1171', 'Órgão Público Autônomo Estadual ou do Distrito Federal');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1180', 'Órgão Público Autônomo Municipal');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1198', 'Comissão Polinacional');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1210', 'Consórcio Público de Direito Público (Associação Pública)');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1228', 'Consórcio Público de Direito Privado');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1236', 'Estado ou Distrito Federal');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1244', 'Município');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1252', 'Fundação Pública de Direito Privado Federal');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1260', 'Fundação Pública de Direito Privado Estadual ou do Distrito Federal');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1279', 'Fundação Pública de Direito Privado Municipal');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1287', 'Fundo Público da Administração Indireta Federal');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1295', 'Fundo Público da Administração Indireta Estadual ou do Distrito Federal');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1309', 'Fundo Público da Administração Indireta Municipal');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1317', 'Fundo Público da Administração Direta Federal');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1325', 'Fundo Público da Administração Direta Estadual ou do Distrito Federal');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1333', 'Fundo Público da Administração Direta Municipal');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1341', 'União');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2011', 'Empresa Pública');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2038', 'Sociedade de Economia Mista');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2046', 'Sociedade Anônima Aberta');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2054', 'Sociedade Anônima Fechada');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2062', 'Sociedade Empresária Limitada');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2070', 'Sociedade Empresária em Nome Coletivo');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2089', 'Sociedade Empresária em Comandita Simples');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2097', 'Sociedade Empresária em Comandita por Ações');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2127', 'Sociedade em Conta de Participação');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2135', 'Empresário (Individual)');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2143', 'Cooperativa');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2151', 'Consórcio de Sociedades');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2160', 'Grupo de Sociedades');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2178', 'Estabelecimento, no Brasil, de Sociedade Estrangeira');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2194', 'Estabelecimento, no Brasil, de Empresa Binacional Argentino-Brasileira');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2216', 'Empresa Domiciliada no Exterior');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2224', 'Clube/Fundo de Investimento');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2232', 'Sociedade Simples Pura');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2240', 'Sociedade Simples Limitada');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2259', 'Sociedade Simples em Nome Coletivo');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2267', 'Sociedade Simples em Comandita Simples');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2275', 'Empresa Binacional');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2283', 'Consórcio de Empregadores');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2291', 'Consórcio Simples');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2305', 'Empresa Individual de Responsabilidade Limitada (de Natureza Empresária)');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2313', 'Empresa Individual de Responsabilidade Limitada (de Natureza Simples)');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2321', 'Sociedade Unipessoal de Advocacia');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2330', 'Cooperativas de Consumo');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2348', 'Empresa Simples de Inovação - Inova Simples');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2356', 'Investidor Não Residente');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3034', 'Serviço Notarial e Registral (Cartório)');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3069', 'Fundação Privada');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3077', 'Serviço Social Autônomo');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3085', 'Condomínio Edilício');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3107', 'Comissão de Conciliação Prévia');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3115', 'Entidade de Mediação e Arbitragem');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3131', 'Entidade Sindical');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3204', 'Estabelecimento, no Brasil, de Fundação ou Associação Estrangeiras');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3212', 'Fundação ou Associação Domiciliada no Exterior');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3220', 'Organização Religiosa');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3239', 'Comunidade Indígena');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3247', 'Fundo Privado');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3255', 'Órgão de Direção Nacional de Partido Político');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3263', 'Órgão de Direção Regional de Partido Político');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3271', 'Órgão de Direção Local de Partido Político');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3280', 'Comitê Financeiro de Partido Político');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3298', 'Frente Plebiscitária ou Referendária');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3301', 'Organização Social (OS)');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3328', 'Plano de Benefícios de Previdência Complementar Fechada');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3999', 'Associação Privada');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '4014', 'Empresa Individual Imobiliária');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '4022', 'Segurado Especial');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '4081', 'Contribuinte Individual');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '4090', 'Candidato a Cargo Político Eletivo');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '4111', 'Leiloeiro');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '4120', 'Produtor Rural (Pessoa Física)');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '5010', 'Organização Internacional');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '5029', 'Representação Diplomática Estrangeira');
INSERT INTO esoc_natureza_juridica (id_esoc_natureza_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '5037', 'Outras Instituições Extraterritoriais');
COMMIT;
-- The kinds of file of the emergency benefit (BEm, MP 936/2020), which the reduction and
-- suspension screen tells apart by their identifiers (ConstantsColaborador: 1, 2, 3).
INSERT INTO tipo_beneficio_emergencial (id_tipo_beneficio_emergencial, descricao) VALUES (1, 'Cadastro');
INSERT INTO tipo_beneficio_emergencial (id_tipo_beneficio_emergencial, descricao) VALUES (2, 'Prorrogação');
INSERT INTO tipo_beneficio_emergencial (id_tipo_beneficio_emergencial, descricao) VALUES (3, 'Cancelamento');
COMMIT;
-- The kinds of process of the eSocial's process table (S-1070, tpProc).
INSERT INTO esoc_id_processo_judicial (id_esoc_id_processo_judicial, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Administrativo');
INSERT INTO esoc_id_processo_judicial (id_esoc_id_processo_judicial, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Judicial');
INSERT INTO esoc_id_processo_judicial (id_esoc_id_processo_judicial, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3', 'Número de Benefício (NB) do INSS');
INSERT INTO esoc_id_processo_judicial (id_esoc_id_processo_judicial, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '4', 'Processo FAP');
-- EFD-Reinf R-1000: situation of the legal person (indSitPJ).
INSERT INTO reinf_situacao_pessoa_juridica (id_reinf_situacao_pessoa_juridi, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '0', 'Situação normal');
INSERT INTO reinf_situacao_pessoa_juridica (id_reinf_situacao_pessoa_juridi, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Extinção');
INSERT INTO reinf_situacao_pessoa_juridica (id_reinf_situacao_pessoa_juridi, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Fusão');
INSERT INTO reinf_situacao_pessoa_juridica (id_reinf_situacao_pessoa_juridi, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3', 'Cisão');
INSERT INTO reinf_situacao_pessoa_juridica (id_reinf_situacao_pessoa_juridi, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '4', 'Incorporação');
-- The EFD-Contribuições indicators; the ECF's reference tables (register 0000 and 0010 codes of the ECF manual) and the
-- first lines of its dynamic tables (0030 legal natures, L, N, P, X and Y registers) that the ECF
-- screens ask the support for.
INSERT INTO secf_indicador_periodo (id_secf_indicador_periodo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '0', 'Regular (Início no primeiro dia do ano)');
INSERT INTO secf_indicador_periodo (id_secf_indicador_periodo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Abertura');
INSERT INTO secf_indicador_periodo (id_secf_indicador_periodo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Resultante de cisão/fusão ou remanescente de cisão, ou realizou incorporação');
INSERT INTO secf_indicador_periodo (id_secf_indicador_periodo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3', 'Resultante de Transformação');
INSERT INTO secf_indicador_periodo (id_secf_indicador_periodo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '4', 'Início de obrigatoriedade da entrega no curso do ano-calendário');
INSERT INTO secf_ind_sit_esp (id_secf_ind_sit_esp, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '0', 'Normal (Sem ocorrência de situação especial ou evento)');
INSERT INTO secf_ind_sit_esp (id_secf_ind_sit_esp, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Extinção');
INSERT INTO secf_ind_sit_esp (id_secf_ind_sit_esp, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Fusão');
INSERT INTO secf_ind_sit_esp (id_secf_ind_sit_esp, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3', 'Incorporação - Incorporada');
INSERT INTO secf_ind_sit_esp (id_secf_ind_sit_esp, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '4', 'Incorporação - Incorporadora');
INSERT INTO secf_ind_sit_esp (id_secf_ind_sit_esp, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '5', 'Cisão Total');
INSERT INTO secf_ind_sit_esp (id_secf_ind_sit_esp, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '6', 'Cisão Parcial');
INSERT INTO secf_ind_sit_esp (id_secf_ind_sit_esp, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '7', 'Transformação');
INSERT INTO secf_ind_sit_esp (id_secf_ind_sit_esp, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '8', 'Desenquadramento de Imune/Isenta');
INSERT INTO secf_ind_sit_esp (id_secf_ind_sit_esp, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '9', 'Inclusão no Simples Nacional');
INSERT INTO secf_tipo_ecf (id_secf_tipo_ecf, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '0');
INSERT INTO secf_tipo_ecf (id_secf_tipo_ecf, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '1');
INSERT INTO secf_tipo_ecf (id_secf_tipo_ecf, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '2');
INSERT INTO secf_forma_tributacao_lucro (id_secf_forma_tributacao_lucro, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Lucro Real');
INSERT INTO secf_forma_tributacao_lucro (id_secf_forma_tributacao_lucro, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Lucro Real/Arbitrado');
INSERT INTO secf_forma_tributacao_lucro (id_secf_forma_tributacao_lucro, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3', 'Lucro Presumido/Real');
INSERT INTO secf_forma_tributacao_lucro (id_secf_forma_tributacao_lucro, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '4', 'Lucro Presumido/Real/Arbitrado');
INSERT INTO secf_forma_tributacao_lucro (id_secf_forma_tributacao_lucro, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '5', 'Lucro Presumido');
INSERT INTO secf_forma_tributacao_lucro (id_secf_forma_tributacao_lucro, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '6', 'Lucro Arbitrado');
INSERT INTO secf_forma_tributacao_lucro (id_secf_forma_tributacao_lucro, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '7', 'Lucro Presumido/Arbitrado');
INSERT INTO secf_forma_tributacao_lucro (id_secf_forma_tributacao_lucro, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '8', 'Imune do IRPJ');
INSERT INTO secf_forma_tributacao_lucro (id_secf_forma_tributacao_lucro, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '9', 'Isento do IRPJ');
INSERT INTO secf_qualif_pes_jur (id_secf_qualif_pes_jur, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '01', 'PJ em Geral');
INSERT INTO secf_qualif_pes_jur (id_secf_qualif_pes_jur, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '02', 'PJ Componente do Sistema Financeiro');
INSERT INTO secf_qualif_pes_jur (id_secf_qualif_pes_jur, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '03', 'Sociedades Seguradoras, de Capitalização ou Entidade Aberta de Previdência Complementar');
INSERT INTO secf_tipo_escrituracao (id_secf_tipo_escrituracao, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'C', 'Contábil');
INSERT INTO secf_tipo_escrituracao (id_secf_tipo_escrituracao, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'L', 'Livro Caixa');
INSERT INTO secf_tipo_pessoa_juridica (id_secf_tipo_pessoa_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '01', 'Assistência Social');
INSERT INTO secf_tipo_pessoa_juridica (id_secf_tipo_pessoa_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '02', 'Educacional');
INSERT INTO secf_tipo_pessoa_juridica (id_secf_tipo_pessoa_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '03', 'Sindicato de Trabalhadores');
INSERT INTO secf_tipo_pessoa_juridica (id_secf_tipo_pessoa_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '04', 'Associação Civil');
INSERT INTO secf_tipo_pessoa_juridica (id_secf_tipo_pessoa_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '05', 'Cultural');
INSERT INTO secf_tipo_pessoa_juridica (id_secf_tipo_pessoa_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '06', 'Entidade Fechada de Previdência Complementar');
INSERT INTO secf_tipo_pessoa_juridica (id_secf_tipo_pessoa_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '07', 'Filantrópica');
INSERT INTO secf_tipo_pessoa_juridica (id_secf_tipo_pessoa_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '08', 'Sindicato');
INSERT INTO secf_tipo_pessoa_juridica (id_secf_tipo_pessoa_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '09', 'Recreativa');
INSERT INTO secf_tipo_pessoa_juridica (id_secf_tipo_pessoa_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '10', 'Científica');
INSERT INTO secf_tipo_pessoa_juridica (id_secf_tipo_pessoa_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '11', 'Associação de Poupança e Empréstimo');
INSERT INTO secf_tipo_pessoa_juridica (id_secf_tipo_pessoa_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '12', 'Entidade Aberta de Previdência Complementar (Sem Fins Lucrativos)');
INSERT INTO secf_tipo_pessoa_juridica (id_secf_tipo_pessoa_juridica, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '99', 'Outras');
INSERT INTO secf_existencia_atividade_trib (id_existencia_atividade_trib, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'A', 'Anual');
INSERT INTO secf_existencia_atividade_trib (id_existencia_atividade_trib, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'T', 'Trimestral');
INSERT INTO secf_existencia_atividade_trib (id_existencia_atividade_trib, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'D', 'Desobrigada');
INSERT INTO secf_apuracao_csll (id_secf_apuracao_csll, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'A', 'Anual');
INSERT INTO secf_apuracao_csll (id_secf_apuracao_csll, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'T', 'Trimestral');
INSERT INTO secf_apuracao_csll (id_secf_apuracao_csll, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'D', 'Desobrigada');
INSERT INTO secf_forma_tributacao_periodo (id_forma_tributacao_periodo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'R', 'Real');
INSERT INTO secf_forma_tributacao_periodo (id_forma_tributacao_periodo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'P', 'Presumido');
INSERT INTO secf_forma_tributacao_periodo (id_forma_tributacao_periodo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'A', 'Arbitrado');
INSERT INTO secf_forma_tributacao_periodo (id_forma_tributacao_periodo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'E', 'Real Estimativa');
INSERT INTO secf_forma_tributacao_periodo (id_forma_tributacao_periodo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '0', 'Não Preenchido');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '0030', '2046', 'Sociedade Anônima Aberta');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '0030', '2054', 'Sociedade Anônima Fechada');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '0030', '2062', 'Sociedade Empresária Limitada');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '0030', '2135', 'Empresário (Individual)');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '0030', '2143', 'Cooperativa');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '0030', '2240', 'Sociedade Simples Limitada');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '0030', '3999', 'Associação Privada');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'L210', '1', 'Custo dos Produtos de Fabricação Própria Vendidos');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'L210', '2', 'Custo das Mercadorias Revendidas');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'L210', '3', 'Custo dos Serviços Prestados');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'N500', '1', 'Lucro Real Antes da Compensação de Prejuízos');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'N500', '2', 'Compensação de Prejuízos Fiscais de Períodos Anteriores');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'N500', '3', 'Lucro Real');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'N630', '1', 'Base de Cálculo do IRPJ');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'N630', '3', 'À Alíquota de 15%');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'N630', '4', 'Adicional');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'N630', '26', 'Imposto de Renda a Pagar');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'N650', '1', 'Base de Cálculo da CSLL Antes da Compensação de Base de Cálculo Negativa');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'N650', '2', 'Compensação de Base de Cálculo Negativa de Períodos Anteriores');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'N650', '3', 'Base de Cálculo da CSLL');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'N670', '1', 'Base de Cálculo da CSLL');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'N670', '2', 'CSLL Apurada');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'N670', '19', 'CSLL a Pagar');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Y680', '1', 'Receita Bruta');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'P130', '1', 'Receita Bruta Incentivada');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'P200', '1', 'Receita Bruta Sujeita ao Percentual de 1,6%');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'P200', '2', 'Resultado da Aplicação do Percentual de 1,6%');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'P230', '1', 'Lucro da Exploração');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'P300', '1', 'Base de Cálculo do IRPJ');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'P300', '2', 'À Alíquota de 15%');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'P300', '3', 'Adicional');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'P400', '1', 'Receita Bruta Sujeita ao Percentual de 12%');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'P400', '2', 'Resultado da Aplicação do Percentual de 12%');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'P500', '1', 'Base de Cálculo da CSLL');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'N620', '1', 'Base de Cálculo do IRPJ');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'N620', '2', 'À Alíquota de 15%');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'N620', '3', 'Adicional');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'N660', '1', 'Base de Cálculo da CSLL');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'X291', '1', 'Operações de Exportação (Entradas de Divisas)');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'X292', '1', 'Operações de Exportação (Entradas de Divisas)');
-- EFD-Contribuições: the indicators of registers 0000 and 0110 and the layout version.
INSERT INTO indicador_situacao_especial (id_indicador_situacao_especial, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '0', 'Abertura');
INSERT INTO indicador_situacao_especial (id_indicador_situacao_especial, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Cisão');
INSERT INTO indicador_situacao_especial (id_indicador_situacao_especial, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Fusão');
INSERT INTO indicador_situacao_especial (id_indicador_situacao_especial, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3', 'Incorporação');
INSERT INTO indicador_situacao_especial (id_indicador_situacao_especial, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '4', 'Encerramento');
INSERT INTO indicador_natureza_pessoa_jurid (id_indicador_natureza_pessoa_ju, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '00', 'Pessoa jurídica em geral');
INSERT INTO indicador_natureza_pessoa_jurid (id_indicador_natureza_pessoa_ju, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '01', 'Sociedade cooperativa');
INSERT INTO indicador_natureza_pessoa_jurid (id_indicador_natureza_pessoa_ju, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '02', 'Entidade sujeita ao PIS/Pasep exclusivamente com base na Folha de Salários');
INSERT INTO indicador_natureza_pessoa_jurid (id_indicador_natureza_pessoa_ju, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '03', 'Pessoa jurídica em geral participante de SCP como sócia ostensiva');
INSERT INTO indicador_natureza_pessoa_jurid (id_indicador_natureza_pessoa_ju, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '04', 'Sociedade cooperativa participante de SCP como sócia ostensiva');
INSERT INTO indicador_natureza_pessoa_jurid (id_indicador_natureza_pessoa_ju, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '05', 'Sociedade em Conta de Participação - SCP');
INSERT INTO indicador_incidencia_tributaria (id_indicador_incidencia_tributa, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Escrituração de operações com incidência exclusivamente no regime não-cumulativo');
INSERT INTO indicador_incidencia_tributaria (id_indicador_incidencia_tributa, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Escrituração de operações com incidência exclusivamente no regime cumulativo');
INSERT INTO indicador_incidencia_tributaria (id_indicador_incidencia_tributa, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3', 'Escrituração de operações com incidência nos regimes não-cumulativo e cumulativo');
INSERT INTO indicador_metodo_apr_credito (id_indicador_metodo_apr_credito, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Método de Apropriação Direta');
INSERT INTO indicador_metodo_apr_credito (id_indicador_metodo_apr_credito, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Método de Rateio Proporcional (Receita Bruta)');
INSERT INTO indicador_tipo_contrib_apurada (id_indicador_tipo_contrib_apura, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Apuração da Contribuição Exclusivamente a Alíquota Básica');
INSERT INTO indicador_tipo_contrib_apurada (id_indicador_tipo_contrib_apura, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Apuração da Contribuição a Alíquotas Específicas (Diferenciadas e/ou por Unidade de Medida de Produto)');
INSERT INTO indicador_regime_cumulativo (id_indicador_regime_cumulativo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Regime de Caixa - Escrituração consolidada (Registro F500)');
INSERT INTO indicador_regime_cumulativo (id_indicador_regime_cumulativo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Regime de Competência - Escrituração consolidada (Registro F550)');
INSERT INTO indicador_regime_cumulativo (id_indicador_regime_cumulativo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '9', 'Regime de Competência - Escrituração detalhada, com base nos registros dos Blocos A, C, D e F');
INSERT INTO versao_layout_sped_pis_confins (id_versao_layout_sped_pis_confi, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '006');
-- The CST of PIS and COFINS (EFD-Contribuições table 4.3.3).
INSERT INTO incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '01', 'Operação Tributável com Alíquota Básica');
INSERT INTO incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '02', 'Operação Tributável com Alíquota Diferenciada');
INSERT INTO incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '03', 'Operação Tributável com Alíquota por Unidade de Medida de Produto');
INSERT INTO incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '04', 'Operação Tributável Monofásica - Revenda a Alíquota Zero');
INSERT INTO incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '05', 'Operação Tributável por Substituição Tributária');
INSERT INTO incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '06', 'Operação Tributável a Alíquota Zero');
INSERT INTO incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '07', 'Operação Isenta da Contribuição');
INSERT INTO incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '08', 'Operação sem Incidência da Contribuição');
INSERT INTO incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '09', 'Operação com Suspensão da Contribuição');
INSERT INTO incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '49', 'Outras Operações de Saída');
INSERT INTO incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '50', 'Operação com Direito a Crédito - Vinculada Exclusivamente a Receita Tributada no Mercado Interno');
INSERT INTO incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '51', 'Operação com Direito a Crédito - Vinculada Exclusivamente a Receita Não Tributada no Mercado Interno');
INSERT INTO incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '52', 'Operação com Direito a Crédito - Vinculada Exclusivamente a Receita de Exportação');
INSERT INTO incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '53', 'Operação com Direito a Crédito - Vinculada a Receitas Tributadas e Não-Tributadas no Mercado Interno');
INSERT INTO incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '54', 'Operação com Direito a Crédito - Vinculada a Receitas Tributadas no Mercado Interno e de Exportação');
INSERT INTO incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '55', 'Operação com Direito a Crédito - Vinculada a Receitas Não-Tributadas no Mercado Interno e de Exportação');
INSERT INTO incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '56', 'Operação com Direito a Crédito - Vinculada a Receitas Tributadas e Não-Tributadas no Mercado Interno, e de Exportação');
INSERT INTO incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '60', 'Crédito Presumido - Operação de Aquisição Vinculada Exclusivamente a Receita Tributada no Mercado Interno');
INSERT INTO incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '61', 'Crédito Presumido - Operação de Aquisição Vinculada Exclusivamente a Receita Não-Tributada no Mercado Interno');
INSERT INTO incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '62', 'Crédito Presumido - Operação de Aquisição Vinculada Exclusivamente a Receita de Exportação');
INSERT INTO incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '63', 'Crédito Presumido - Operação de Aquisição Vinculada a Receitas Tributadas e Não-Tributadas no Mercado Interno');
INSERT INTO incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '64', 'Crédito Presumido - Operação de Aquisição Vinculada a Receitas Tributadas no Mercado Interno e de Exportação');
INSERT INTO incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '65', 'Crédito Presumido - Operação de Aquisição Vinculada a Receitas Não-Tributadas no Mercado Interno e de Exportação');
INSERT INTO incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '66', 'Crédito Presumido - Operação de Aquisição Vinculada a Receitas Tributadas e Não-Tributadas no Mercado Interno, e de Exportação');
INSERT INTO incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '67', 'Crédito Presumido - Outras Operações');
INSERT INTO incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '70', 'Operação de Aquisição sem Direito a Crédito');
INSERT INTO incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '71', 'Operação de Aquisição com Isenção');
INSERT INTO incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '72', 'Operação de Aquisição com Suspensão');
INSERT INTO incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '73', 'Operação de Aquisição a Alíquota Zero');
INSERT INTO incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '74', 'Operação de Aquisição sem Incidência da Contribuição');
INSERT INTO incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '75', 'Operação de Aquisição por Substituição Tributária');
INSERT INTO incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '98', 'Outras Operações de Entrada');
INSERT INTO incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '99', 'Outras Operações');
-- The natures of the credit base of PIS and COFINS (EFD-Contribuições table 4.3.7).
INSERT INTO natureza_bc_credito (id_natureza_bc_credito, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '01');
INSERT INTO natureza_bc_credito (id_natureza_bc_credito, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '02');
INSERT INTO natureza_bc_credito (id_natureza_bc_credito, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '03');
INSERT INTO natureza_bc_credito (id_natureza_bc_credito, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '04');
INSERT INTO natureza_bc_credito (id_natureza_bc_credito, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '05');
INSERT INTO natureza_bc_credito (id_natureza_bc_credito, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '06');
INSERT INTO natureza_bc_credito (id_natureza_bc_credito, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '07');
INSERT INTO natureza_bc_credito (id_natureza_bc_credito, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '08');
INSERT INTO natureza_bc_credito (id_natureza_bc_credito, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '09');
INSERT INTO natureza_bc_credito (id_natureza_bc_credito, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '10');
INSERT INTO natureza_bc_credito (id_natureza_bc_credito, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '11');
INSERT INTO natureza_bc_credito (id_natureza_bc_credito, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '12');
INSERT INTO natureza_bc_credito (id_natureza_bc_credito, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '13');
INSERT INTO natureza_bc_credito (id_natureza_bc_credito, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '14');
INSERT INTO natureza_bc_credito (id_natureza_bc_credito, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '15');
INSERT INTO natureza_bc_credito (id_natureza_bc_credito, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '16');
INSERT INTO natureza_bc_credito (id_natureza_bc_credito, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '17');
INSERT INTO natureza_bc_credito (id_natureza_bc_credito, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '18');
-- RPS natures of operation, which no screen of the menu registers.
-- The RPS natures are the NFS-e layout's NaturezaOperacao codes (1 taxed in the city, 2 taxed outside it,
-- 3 exempt, 4 immune, 5 and 6 suspended by court or administrative decision); the RPS model screen asks
-- the support for them.
INSERT INTO natureza_operacao_rps (id_natureza_operacao_rps, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '1');
INSERT INTO natureza_operacao_rps (id_natureza_operacao_rps, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '2');
INSERT INTO natureza_operacao_rps (id_natureza_operacao_rps, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '3');
INSERT INTO natureza_operacao_rps (id_natureza_operacao_rps, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '4');
INSERT INTO natureza_operacao_rps (id_natureza_operacao_rps, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '5');
INSERT INTO natureza_operacao_rps (id_natureza_operacao_rps, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '6');
-- The freight modes (the NF-e layout's modFrete: 0 issuer, 1 recipient, 2 third party, 3 own
-- by the sender, 4 own by the recipient, 9 no freight) that the NFC-e options, purchase quotations,
-- orders and notes pick and the NF-e XML writes as they are.
INSERT INTO tipo_frete (id_tipo_frete, frete_por_conta, perc_seguro, perc_frete) VALUES (NEXT VALUE FOR hibernate_sequence, 0, 0, 0);
INSERT INTO tipo_frete (id_tipo_frete, frete_por_conta, perc_seguro, perc_frete) VALUES (NEXT VALUE FOR hibernate_sequence, 1, 0, 0);
INSERT INTO tipo_frete (id_tipo_frete, frete_por_conta, perc_seguro, perc_frete) VALUES (NEXT VALUE FOR hibernate_sequence, 2, 0, 0);
INSERT INTO tipo_frete (id_tipo_frete, frete_por_conta, perc_seguro, perc_frete) VALUES (NEXT VALUE FOR hibernate_sequence, 3, 0, 0);
INSERT INTO tipo_frete (id_tipo_frete, frete_por_conta, perc_seguro, perc_frete) VALUES (NEXT VALUE FOR hibernate_sequence, 4, 0, 0);
INSERT INTO tipo_frete (id_tipo_frete, frete_por_conta, perc_seguro, perc_frete) VALUES (NEXT VALUE FOR hibernate_sequence, 9, 0, 0);
COMMIT;

-- The start to every screen
-- Banks by their FEBRABAN numbers, CNAB released (the remittance and return screens list only these).
INSERT INTO instituicao_valores (id_instituicao_valores, nr_banco, nome_banco, liberar_cnab) VALUES (NEXT VALUE FOR hibernate_sequence, '001', 'Banco do Brasil S.A.', 1);
INSERT INTO instituicao_valores (id_instituicao_valores, nr_banco, nome_banco, liberar_cnab) VALUES (NEXT VALUE FOR hibernate_sequence, '033', 'Banco Santander (Brasil) S.A.', 1);
INSERT INTO instituicao_valores (id_instituicao_valores, nr_banco, nome_banco, liberar_cnab) VALUES (NEXT VALUE FOR hibernate_sequence, '104', 'Caixa Econômica Federal', 1);
INSERT INTO instituicao_valores (id_instituicao_valores, nr_banco, nome_banco, liberar_cnab) VALUES (NEXT VALUE FOR hibernate_sequence, '237', 'Banco Bradesco S.A.', 1);
INSERT INTO instituicao_valores (id_instituicao_valores, nr_banco, nome_banco, liberar_cnab) VALUES (NEXT VALUE FOR hibernate_sequence, '341', 'Itaú Unibanco S.A.', 1);
INSERT INTO instituicao_valores (id_instituicao_valores, nr_banco, nome_banco, liberar_cnab) VALUES (NEXT VALUE FOR hibernate_sequence, '748', 'Banco Cooperativo Sicredi S.A.', 1);
INSERT INTO instituicao_valores (id_instituicao_valores, nr_banco, nome_banco, liberar_cnab) VALUES (NEXT VALUE FOR hibernate_sequence, '756', 'Banco Cooperativo do Brasil S.A. - Sicoob', 1);
-- CNAB types, which the return screen tells apart by identifier: 1 collection, 2 payment, 3 left out.
INSERT INTO tipo_cnab (id_tipo_cnab) VALUES (1);
INSERT INTO tipo_cnab (id_tipo_cnab) VALUES (2);
INSERT INTO tipo_cnab (id_tipo_cnab) VALUES (3);
-- Kinds of dismissal of the rescission register: CAGED movement codes, SEFIP movement codes,
-- RAIS causes (the entity holds only its identifier: the cause's code) and eSocial table 19.
INSERT INTO desligamento_caged (id_desligamento_caged, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '31');
INSERT INTO desligamento_caged (id_desligamento_caged, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '32');
INSERT INTO desligamento_caged (id_desligamento_caged, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '40');
INSERT INTO desligamento_caged (id_desligamento_caged, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '43');
INSERT INTO desligamento_caged (id_desligamento_caged, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '45');
INSERT INTO desligamento_caged (id_desligamento_caged, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '50');
INSERT INTO desligamento_caged (id_desligamento_caged, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '60');
INSERT INTO desligamento_caged (id_desligamento_caged, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '80');
INSERT INTO desligamento_caged (id_desligamento_caged, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '90');
INSERT INTO movimento_sefip (id_movimento_sefip, codigo, recolher_fgts, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'H', 0, 'Rescisão com justa causa, por iniciativa do empregador');
INSERT INTO movimento_sefip (id_movimento_sefip, codigo, recolher_fgts, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'I1', 1, 'Rescisão sem justa causa, por iniciativa do empregador');
INSERT INTO movimento_sefip (id_movimento_sefip, codigo, recolher_fgts, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'I2', 1, 'Rescisão por culpa recíproca ou força maior');
INSERT INTO movimento_sefip (id_movimento_sefip, codigo, recolher_fgts, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'I3', 1, 'Rescisão por término do contrato a termo');
INSERT INTO movimento_sefip (id_movimento_sefip, codigo, recolher_fgts, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'I4', 1, 'Rescisão sem justa causa do contrato de trabalho do empregado doméstico');
INSERT INTO movimento_sefip (id_movimento_sefip, codigo, recolher_fgts, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'J', 0, 'Rescisão do contrato de trabalho por iniciativa do empregado');
INSERT INTO movimento_sefip (id_movimento_sefip, codigo, recolher_fgts, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'L', 0, 'Outros motivos de rescisão do contrato de trabalho');
INSERT INTO movimento_sefip (id_movimento_sefip, codigo, recolher_fgts, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'S2', 0, 'Falecimento');
INSERT INTO movimento_sefip (id_movimento_sefip, codigo, recolher_fgts, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'S3', 0, 'Falecimento motivado por acidente do trabalho');
INSERT INTO movimento_sefip (id_movimento_sefip, codigo, recolher_fgts, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'U1', 0, 'Aposentadoria');
INSERT INTO movimento_sefip (id_movimento_sefip, codigo, recolher_fgts, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'U3', 0, 'Aposentadoria por invalidez');
INSERT INTO movimento_sefip (id_movimento_sefip, codigo, recolher_fgts, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'O1', 1, 'Afastamento por acidente do trabalho por período superior a 15 dias');
INSERT INTO movimento_sefip (id_movimento_sefip, codigo, recolher_fgts, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'P1', 0, 'Afastamento por doença por período superior a 15 dias');
INSERT INTO movimento_sefip (id_movimento_sefip, codigo, recolher_fgts, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Q1', 1, 'Afastamento por licença-maternidade');
INSERT INTO movimento_sefip (id_movimento_sefip, codigo, recolher_fgts, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'R', 1, 'Afastamento para prestar serviço militar');
INSERT INTO movimento_sefip (id_movimento_sefip, codigo, recolher_fgts, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'X', 0, 'Licença sem vencimentos');
INSERT INTO movimento_sefip (id_movimento_sefip, codigo, recolher_fgts, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Y', 0, 'Outros motivos de afastamento temporário');
INSERT INTO desligamento_rais (id_desligamento_rais) VALUES (10);
INSERT INTO desligamento_rais (id_desligamento_rais) VALUES (11);
INSERT INTO desligamento_rais (id_desligamento_rais) VALUES (12);
INSERT INTO desligamento_rais (id_desligamento_rais) VALUES (20);
INSERT INTO desligamento_rais (id_desligamento_rais) VALUES (21);
INSERT INTO desligamento_rais (id_desligamento_rais) VALUES (60);
INSERT INTO desligamento_rais (id_desligamento_rais) VALUES (70);
INSERT INTO desligamento_rais (id_desligamento_rais) VALUES (90);
INSERT INTO esoc_motivo_desligamento (id_esoc_motivo_desligamento, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '01');
INSERT INTO esoc_motivo_desligamento (id_esoc_motivo_desligamento, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '02');
INSERT INTO esoc_motivo_desligamento (id_esoc_motivo_desligamento, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '03');
INSERT INTO esoc_motivo_desligamento (id_esoc_motivo_desligamento, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '04');
INSERT INTO esoc_motivo_desligamento (id_esoc_motivo_desligamento, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '05');
INSERT INTO esoc_motivo_desligamento (id_esoc_motivo_desligamento, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '06');
INSERT INTO esoc_motivo_desligamento (id_esoc_motivo_desligamento, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '07');
INSERT INTO esoc_motivo_desligamento (id_esoc_motivo_desligamento, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '10');
INSERT INTO esoc_motivo_desligamento (id_esoc_motivo_desligamento, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '33');
-- The NF-e payment kinds (tPag), a means of payment for each of the common ones and the common kinds
-- of financial document, which the title, payment-condition and renegotiation screens list; their
-- screens in the menu add others.
INSERT INTO tipo_pagamento_n_fe (id_tipo_pagamento_n_fe, codigo, descricao, ativo, obrigar_identificacao, cartao_deb_cred, nao_permitir_troco) VALUES (NEXT VALUE FOR hibernate_sequence, '01', 'Dinheiro', 1, 0, 0, 0);
INSERT INTO tipo_pagamento_n_fe (id_tipo_pagamento_n_fe, codigo, descricao, ativo, obrigar_identificacao, cartao_deb_cred, nao_permitir_troco) VALUES (NEXT VALUE FOR hibernate_sequence, '02', 'Cheque', 1, 0, 0, 0);
INSERT INTO tipo_pagamento_n_fe (id_tipo_pagamento_n_fe, codigo, descricao, ativo, obrigar_identificacao, cartao_deb_cred, nao_permitir_troco) VALUES (NEXT VALUE FOR hibernate_sequence, '03', 'Cartão de Crédito', 1, 1, 1, 0);
INSERT INTO tipo_pagamento_n_fe (id_tipo_pagamento_n_fe, codigo, descricao, ativo, obrigar_identificacao, cartao_deb_cred, nao_permitir_troco) VALUES (NEXT VALUE FOR hibernate_sequence, '04', 'Cartão de Débito', 1, 1, 1, 0);
INSERT INTO tipo_pagamento_n_fe (id_tipo_pagamento_n_fe, codigo, descricao, ativo, obrigar_identificacao, cartao_deb_cred, nao_permitir_troco) VALUES (NEXT VALUE FOR hibernate_sequence, '05', 'Crédito Loja', 1, 0, 0, 0);
INSERT INTO tipo_pagamento_n_fe (id_tipo_pagamento_n_fe, codigo, descricao, ativo, obrigar_identificacao, cartao_deb_cred, nao_permitir_troco) VALUES (NEXT VALUE FOR hibernate_sequence, '10', 'Vale Alimentação', 1, 0, 0, 0);
INSERT INTO tipo_pagamento_n_fe (id_tipo_pagamento_n_fe, codigo, descricao, ativo, obrigar_identificacao, cartao_deb_cred, nao_permitir_troco) VALUES (NEXT VALUE FOR hibernate_sequence, '11', 'Vale Refeição', 1, 0, 0, 0);
INSERT INTO tipo_pagamento_n_fe (id_tipo_pagamento_n_fe, codigo, descricao, ativo, obrigar_identificacao, cartao_deb_cred, nao_permitir_troco) VALUES (NEXT VALUE FOR hibernate_sequence, '12', 'Vale Presente', 1, 0, 0, 0);
INSERT INTO tipo_pagamento_n_fe (id_tipo_pagamento_n_fe, codigo, descricao, ativo, obrigar_identificacao, cartao_deb_cred, nao_permitir_troco) VALUES (NEXT VALUE FOR hibernate_sequence, '13', 'Vale Combustível', 1, 0, 0, 0);
INSERT INTO tipo_pagamento_n_fe (id_tipo_pagamento_n_fe, codigo, descricao, ativo, obrigar_identificacao, cartao_deb_cred, nao_permitir_troco) VALUES (NEXT VALUE FOR hibernate_sequence, '15', 'Boleto Bancário', 1, 0, 0, 0);
INSERT INTO tipo_pagamento_n_fe (id_tipo_pagamento_n_fe, codigo, descricao, ativo, obrigar_identificacao, cartao_deb_cred, nao_permitir_troco) VALUES (NEXT VALUE FOR hibernate_sequence, '16', 'Depósito Bancário', 1, 0, 0, 0);
INSERT INTO tipo_pagamento_n_fe (id_tipo_pagamento_n_fe, codigo, descricao, ativo, obrigar_identificacao, cartao_deb_cred, nao_permitir_troco) VALUES (NEXT VALUE FOR hibernate_sequence, '17', 'Pagamento Instantâneo (PIX)', 1, 0, 0, 0);
INSERT INTO tipo_pagamento_n_fe (id_tipo_pagamento_n_fe, codigo, descricao, ativo, obrigar_identificacao, cartao_deb_cred, nao_permitir_troco) VALUES (NEXT VALUE FOR hibernate_sequence, '90', 'Sem pagamento', 1, 0, 0, 0);
INSERT INTO tipo_pagamento_n_fe (id_tipo_pagamento_n_fe, codigo, descricao, ativo, obrigar_identificacao, cartao_deb_cred, nao_permitir_troco) VALUES (NEXT VALUE FOR hibernate_sequence, '99', 'Outros', 1, 0, 0, 0);
INSERT INTO meio_pagamento (id_meio_pagamento, descricao, alterar_pessoa_titulo, id_tipo_pagamento_n_fe) SELECT NEXT VALUE FOR hibernate_sequence, descricao, 0, id_tipo_pagamento_n_fe FROM tipo_pagamento_n_fe WHERE codigo = '01';
INSERT INTO meio_pagamento (id_meio_pagamento, descricao, alterar_pessoa_titulo, id_tipo_pagamento_n_fe) SELECT NEXT VALUE FOR hibernate_sequence, descricao, 0, id_tipo_pagamento_n_fe FROM tipo_pagamento_n_fe WHERE codigo = '02';
INSERT INTO meio_pagamento (id_meio_pagamento, descricao, alterar_pessoa_titulo, id_tipo_pagamento_n_fe) SELECT NEXT VALUE FOR hibernate_sequence, descricao, 0, id_tipo_pagamento_n_fe FROM tipo_pagamento_n_fe WHERE codigo = '03';
INSERT INTO meio_pagamento (id_meio_pagamento, descricao, alterar_pessoa_titulo, id_tipo_pagamento_n_fe) SELECT NEXT VALUE FOR hibernate_sequence, descricao, 0, id_tipo_pagamento_n_fe FROM tipo_pagamento_n_fe WHERE codigo = '04';
INSERT INTO meio_pagamento (id_meio_pagamento, descricao, alterar_pessoa_titulo, id_tipo_pagamento_n_fe) SELECT NEXT VALUE FOR hibernate_sequence, descricao, 0, id_tipo_pagamento_n_fe FROM tipo_pagamento_n_fe WHERE codigo = '15';
INSERT INTO meio_pagamento (id_meio_pagamento, descricao, alterar_pessoa_titulo, id_tipo_pagamento_n_fe) SELECT NEXT VALUE FOR hibernate_sequence, descricao, 0, id_tipo_pagamento_n_fe FROM tipo_pagamento_n_fe WHERE codigo = '16';
INSERT INTO meio_pagamento (id_meio_pagamento, descricao, alterar_pessoa_titulo, id_tipo_pagamento_n_fe) SELECT NEXT VALUE FOR hibernate_sequence, descricao, 0, id_tipo_pagamento_n_fe FROM tipo_pagamento_n_fe WHERE codigo = '17';
INSERT INTO tipo_doc (id_tipo_doc, codigo, nome, ativo, obrigar_lanc_adicionais) VALUES (NEXT VALUE FOR hibernate_sequence, 'DP', 'Duplicata', 1, 0);
INSERT INTO tipo_doc (id_tipo_doc, codigo, nome, ativo, obrigar_lanc_adicionais) VALUES (NEXT VALUE FOR hibernate_sequence, 'BL', 'Boleto', 1, 0);
INSERT INTO tipo_doc (id_tipo_doc, codigo, nome, ativo, obrigar_lanc_adicionais) VALUES (NEXT VALUE FOR hibernate_sequence, 'CH', 'Cheque', 1, 0);
INSERT INTO tipo_doc (id_tipo_doc, codigo, nome, ativo, obrigar_lanc_adicionais) VALUES (NEXT VALUE FOR hibernate_sequence, 'NP', 'Nota Promissória', 1, 0);
INSERT INTO tipo_doc (id_tipo_doc, codigo, nome, ativo, obrigar_lanc_adicionais) VALUES (NEXT VALUE FOR hibernate_sequence, 'RC', 'Recibo', 1, 0);
INSERT INTO tipo_doc (id_tipo_doc, codigo, nome, ativo, obrigar_lanc_adicionais) VALUES (NEXT VALUE FOR hibernate_sequence, 'FT', 'Fatura', 1, 0);
-- The company's cash account and its wallet, which the financial options ask for to create titles
-- and no screen of the menu registers; the account is on a branch of the company (no bank), which
-- the value transfers read its company from; the collection situations that a wallet reads
-- (0 simple, 1 discounted, 2 protested, 3 at the notary).
INSERT INTO situacao_cobranca (id_situacao_cobraca, tipo_cobranca) VALUES (NEXT VALUE FOR hibernate_sequence, 0);
INSERT INTO situacao_cobranca (id_situacao_cobraca, tipo_cobranca) VALUES (NEXT VALUE FOR hibernate_sequence, 1);
INSERT INTO situacao_cobranca (id_situacao_cobraca, tipo_cobranca) VALUES (NEXT VALUE FOR hibernate_sequence, 2);
INSERT INTO situacao_cobranca (id_situacao_cobraca, tipo_cobranca) VALUES (NEXT VALUE FOR hibernate_sequence, 3);
INSERT INTO agencia_valor (id_agencia_valor, id_empresa) SELECT NEXT VALUE FOR hibernate_sequence, (SELECT MIN(id_emp) FROM empresa) FROM rdb$database;
INSERT INTO conta_valores (id_conta_valores, descricao, ativo, vlr_maximo_cheque, id_agencia_valor)
    VALUES (NEXT VALUE FOR hibernate_sequence, 'Caixa', 1, 0, (SELECT MAX(id_agencia_valor) FROM agencia_valor));
INSERT INTO carteira_cobranca (id_carteira_cobranca, nome, ativo, dias_conpensacao, id_conta_valor, id_situacao_cobranca)
    SELECT NEXT VALUE FOR hibernate_sequence, 'Carteira Caixa', 1, 0, (SELECT MAX(id_conta_valores) FROM conta_valores),
        (SELECT MIN(id_situacao_cobraca) FROM situacao_cobranca WHERE tipo_cobranca = 0) FROM rdb$database;
-- Card brands of the NF-e (tBand), credit (1) and debit (0), which the payment-kind items list
-- and no screen of the menu registers.
INSERT INTO bandeira_tef (id_bandeira_tef, codigo, descricao, debito_credito) VALUES (NEXT VALUE FOR hibernate_sequence, '01', 'Visa', 1);
INSERT INTO bandeira_tef (id_bandeira_tef, codigo, descricao, debito_credito) VALUES (NEXT VALUE FOR hibernate_sequence, '02', 'Mastercard', 1);
INSERT INTO bandeira_tef (id_bandeira_tef, codigo, descricao, debito_credito) VALUES (NEXT VALUE FOR hibernate_sequence, '03', 'American Express', 1);
INSERT INTO bandeira_tef (id_bandeira_tef, codigo, descricao, debito_credito) VALUES (NEXT VALUE FOR hibernate_sequence, '04', 'Sorocred', 1);
INSERT INTO bandeira_tef (id_bandeira_tef, codigo, descricao, debito_credito) VALUES (NEXT VALUE FOR hibernate_sequence, '05', 'Diners Club', 1);
INSERT INTO bandeira_tef (id_bandeira_tef, codigo, descricao, debito_credito) VALUES (NEXT VALUE FOR hibernate_sequence, '06', 'Elo', 1);
INSERT INTO bandeira_tef (id_bandeira_tef, codigo, descricao, debito_credito) VALUES (NEXT VALUE FOR hibernate_sequence, '07', 'Hipercard', 1);
INSERT INTO bandeira_tef (id_bandeira_tef, codigo, descricao, debito_credito) VALUES (NEXT VALUE FOR hibernate_sequence, '08', 'Aura', 1);
INSERT INTO bandeira_tef (id_bandeira_tef, codigo, descricao, debito_credito) VALUES (NEXT VALUE FOR hibernate_sequence, '09', 'Cabal', 1);
INSERT INTO bandeira_tef (id_bandeira_tef, codigo, descricao, debito_credito) VALUES (NEXT VALUE FOR hibernate_sequence, '99', 'Outros', 1);
INSERT INTO bandeira_tef (id_bandeira_tef, codigo, descricao, debito_credito) VALUES (NEXT VALUE FOR hibernate_sequence, '01', 'Visa Electron', 0);
INSERT INTO bandeira_tef (id_bandeira_tef, codigo, descricao, debito_credito) VALUES (NEXT VALUE FOR hibernate_sequence, '02', 'Maestro', 0);
INSERT INTO bandeira_tef (id_bandeira_tef, codigo, descricao, debito_credito) VALUES (NEXT VALUE FOR hibernate_sequence, '06', 'Elo Débito', 0);
INSERT INTO bandeira_tef (id_bandeira_tef, codigo, descricao, debito_credito) VALUES (NEXT VALUE FOR hibernate_sequence, '99', 'Outros', 0);
-- Brazil and its federative units by their IBGE codes, and the models of fiscal document (SPED
-- table 4.1.1): the fiscal, address and carrier screens ask for them and no screen registers them.
INSERT INTO pais (id_pais, descricao, cod_ibge) VALUES (NEXT VALUE FOR hibernate_sequence, 'Brasil', '1058');
INSERT INTO unidade_federativa (id_unidade_federativa, sigla, descricao, cod_ibge, id_pais) SELECT NEXT VALUE FOR hibernate_sequence, 'RO', 'Rondônia', '11', MAX(id_pais) FROM pais;
INSERT INTO unidade_federativa (id_unidade_federativa, sigla, descricao, cod_ibge, id_pais) SELECT NEXT VALUE FOR hibernate_sequence, 'AC', 'Acre', '12', MAX(id_pais) FROM pais;
INSERT INTO unidade_federativa (id_unidade_federativa, sigla, descricao, cod_ibge, id_pais) SELECT NEXT VALUE FOR hibernate_sequence, 'AM', 'Amazonas', '13', MAX(id_pais) FROM pais;
INSERT INTO unidade_federativa (id_unidade_federativa, sigla, descricao, cod_ibge, id_pais) SELECT NEXT VALUE FOR hibernate_sequence, 'RR', 'Roraima', '14', MAX(id_pais) FROM pais;
INSERT INTO unidade_federativa (id_unidade_federativa, sigla, descricao, cod_ibge, id_pais) SELECT NEXT VALUE FOR hibernate_sequence, 'PA', 'Pará', '15', MAX(id_pais) FROM pais;
INSERT INTO unidade_federativa (id_unidade_federativa, sigla, descricao, cod_ibge, id_pais) SELECT NEXT VALUE FOR hibernate_sequence, 'AP', 'Amapá', '16', MAX(id_pais) FROM pais;
INSERT INTO unidade_federativa (id_unidade_federativa, sigla, descricao, cod_ibge, id_pais) SELECT NEXT VALUE FOR hibernate_sequence, 'TO', 'Tocantins', '17', MAX(id_pais) FROM pais;
INSERT INTO unidade_federativa (id_unidade_federativa, sigla, descricao, cod_ibge, id_pais) SELECT NEXT VALUE FOR hibernate_sequence, 'MA', 'Maranhão', '21', MAX(id_pais) FROM pais;
INSERT INTO unidade_federativa (id_unidade_federativa, sigla, descricao, cod_ibge, id_pais) SELECT NEXT VALUE FOR hibernate_sequence, 'PI', 'Piauí', '22', MAX(id_pais) FROM pais;
INSERT INTO unidade_federativa (id_unidade_federativa, sigla, descricao, cod_ibge, id_pais) SELECT NEXT VALUE FOR hibernate_sequence, 'CE', 'Ceará', '23', MAX(id_pais) FROM pais;
INSERT INTO unidade_federativa (id_unidade_federativa, sigla, descricao, cod_ibge, id_pais) SELECT NEXT VALUE FOR hibernate_sequence, 'RN', 'Rio Grande do Norte', '24', MAX(id_pais) FROM pais;
INSERT INTO unidade_federativa (id_unidade_federativa, sigla, descricao, cod_ibge, id_pais) SELECT NEXT VALUE FOR hibernate_sequence, 'PB', 'Paraíba', '25', MAX(id_pais) FROM pais;
INSERT INTO unidade_federativa (id_unidade_federativa, sigla, descricao, cod_ibge, id_pais) SELECT NEXT VALUE FOR hibernate_sequence, 'PE', 'Pernambuco', '26', MAX(id_pais) FROM pais;
INSERT INTO unidade_federativa (id_unidade_federativa, sigla, descricao, cod_ibge, id_pais) SELECT NEXT VALUE FOR hibernate_sequence, 'AL', 'Alagoas', '27', MAX(id_pais) FROM pais;
INSERT INTO unidade_federativa (id_unidade_federativa, sigla, descricao, cod_ibge, id_pais) SELECT NEXT VALUE FOR hibernate_sequence, 'SE', 'Sergipe', '28', MAX(id_pais) FROM pais;
INSERT INTO unidade_federativa (id_unidade_federativa, sigla, descricao, cod_ibge, id_pais) SELECT NEXT VALUE FOR hibernate_sequence, 'BA', 'Bahia', '29', MAX(id_pais) FROM pais;
INSERT INTO unidade_federativa (id_unidade_federativa, sigla, descricao, cod_ibge, id_pais) SELECT NEXT VALUE FOR hibernate_sequence, 'MG', 'Minas Gerais', '31', MAX(id_pais) FROM pais;
INSERT INTO unidade_federativa (id_unidade_federativa, sigla, descricao, cod_ibge, id_pais) SELECT NEXT VALUE FOR hibernate_sequence, 'ES', 'Espírito Santo', '32', MAX(id_pais) FROM pais;
INSERT INTO unidade_federativa (id_unidade_federativa, sigla, descricao, cod_ibge, id_pais) SELECT NEXT VALUE FOR hibernate_sequence, 'RJ', 'Rio de Janeiro', '33', MAX(id_pais) FROM pais;
INSERT INTO unidade_federativa (id_unidade_federativa, sigla, descricao, cod_ibge, id_pais) SELECT NEXT VALUE FOR hibernate_sequence, 'SP', 'São Paulo', '35', MAX(id_pais) FROM pais;
INSERT INTO unidade_federativa (id_unidade_federativa, sigla, descricao, cod_ibge, id_pais) SELECT NEXT VALUE FOR hibernate_sequence, 'PR', 'Paraná', '41', MAX(id_pais) FROM pais;
INSERT INTO unidade_federativa (id_unidade_federativa, sigla, descricao, cod_ibge, id_pais) SELECT NEXT VALUE FOR hibernate_sequence, 'SC', 'Santa Catarina', '42', MAX(id_pais) FROM pais;
INSERT INTO unidade_federativa (id_unidade_federativa, sigla, descricao, cod_ibge, id_pais) SELECT NEXT VALUE FOR hibernate_sequence, 'RS', 'Rio Grande do Sul', '43', MAX(id_pais) FROM pais;
INSERT INTO unidade_federativa (id_unidade_federativa, sigla, descricao, cod_ibge, id_pais) SELECT NEXT VALUE FOR hibernate_sequence, 'MS', 'Mato Grosso do Sul', '50', MAX(id_pais) FROM pais;
INSERT INTO unidade_federativa (id_unidade_federativa, sigla, descricao, cod_ibge, id_pais) SELECT NEXT VALUE FOR hibernate_sequence, 'MT', 'Mato Grosso', '51', MAX(id_pais) FROM pais;
INSERT INTO unidade_federativa (id_unidade_federativa, sigla, descricao, cod_ibge, id_pais) SELECT NEXT VALUE FOR hibernate_sequence, 'GO', 'Goiás', '52', MAX(id_pais) FROM pais;
INSERT INTO unidade_federativa (id_unidade_federativa, sigla, descricao, cod_ibge, id_pais) SELECT NEXT VALUE FOR hibernate_sequence, 'DF', 'Distrito Federal', '53', MAX(id_pais) FROM pais;
INSERT INTO modelo_doc_fiscal (id_modelo_doc_fiscal, codigo, descricao, excluir_devolucao_direto) VALUES (NEXT VALUE FOR hibernate_sequence, '01', 'Nota Fiscal', 0);
INSERT INTO modelo_doc_fiscal (id_modelo_doc_fiscal, codigo, descricao, excluir_devolucao_direto) VALUES (NEXT VALUE FOR hibernate_sequence, '1B', 'Nota Fiscal Avulsa', 0);
INSERT INTO modelo_doc_fiscal (id_modelo_doc_fiscal, codigo, descricao, excluir_devolucao_direto) VALUES (NEXT VALUE FOR hibernate_sequence, '02', 'Nota Fiscal de Venda a Consumidor', 0);
INSERT INTO modelo_doc_fiscal (id_modelo_doc_fiscal, codigo, descricao, excluir_devolucao_direto) VALUES (NEXT VALUE FOR hibernate_sequence, '04', 'Nota Fiscal de Produtor', 0);
INSERT INTO modelo_doc_fiscal (id_modelo_doc_fiscal, codigo, descricao, excluir_devolucao_direto) VALUES (NEXT VALUE FOR hibernate_sequence, '06', 'Nota Fiscal/Conta de Energia Elétrica', 0);
INSERT INTO modelo_doc_fiscal (id_modelo_doc_fiscal, codigo, descricao, excluir_devolucao_direto) VALUES (NEXT VALUE FOR hibernate_sequence, '07', 'Nota Fiscal de Serviço de Transporte', 0);
INSERT INTO modelo_doc_fiscal (id_modelo_doc_fiscal, codigo, descricao, excluir_devolucao_direto) VALUES (NEXT VALUE FOR hibernate_sequence, '08', 'Conhecimento de Transporte Rodoviário de Cargas', 0);
INSERT INTO modelo_doc_fiscal (id_modelo_doc_fiscal, codigo, descricao, excluir_devolucao_direto) VALUES (NEXT VALUE FOR hibernate_sequence, '21', 'Nota Fiscal de Serviço de Comunicação', 0);
INSERT INTO modelo_doc_fiscal (id_modelo_doc_fiscal, codigo, descricao, excluir_devolucao_direto) VALUES (NEXT VALUE FOR hibernate_sequence, '22', 'Nota Fiscal de Serviço de Telecomunicação', 0);
INSERT INTO modelo_doc_fiscal (id_modelo_doc_fiscal, codigo, descricao, excluir_devolucao_direto) VALUES (NEXT VALUE FOR hibernate_sequence, '28', 'Nota Fiscal/Conta de Fornecimento de Gás Canalizado', 0);
INSERT INTO modelo_doc_fiscal (id_modelo_doc_fiscal, codigo, descricao, excluir_devolucao_direto) VALUES (NEXT VALUE FOR hibernate_sequence, '29', 'Nota Fiscal/Conta de Fornecimento de Água Canalizada', 0);
INSERT INTO modelo_doc_fiscal (id_modelo_doc_fiscal, codigo, descricao, excluir_devolucao_direto) VALUES (NEXT VALUE FOR hibernate_sequence, '55', 'Nota Fiscal Eletrônica', 0);
INSERT INTO modelo_doc_fiscal (id_modelo_doc_fiscal, codigo, descricao, excluir_devolucao_direto) VALUES (NEXT VALUE FOR hibernate_sequence, '57', 'Conhecimento de Transporte Eletrônico', 0);
INSERT INTO modelo_doc_fiscal (id_modelo_doc_fiscal, codigo, descricao, excluir_devolucao_direto) VALUES (NEXT VALUE FOR hibernate_sequence, '58', 'Manifesto Eletrônico de Documentos Fiscais', 0);
INSERT INTO modelo_doc_fiscal (id_modelo_doc_fiscal, codigo, descricao, excluir_devolucao_direto) VALUES (NEXT VALUE FOR hibernate_sequence, '59', 'Cupom Fiscal Eletrônico - SAT', 0);
INSERT INTO modelo_doc_fiscal (id_modelo_doc_fiscal, codigo, descricao, excluir_devolucao_direto) VALUES (NEXT VALUE FOR hibernate_sequence, '65', 'Nota Fiscal de Consumidor Eletrônica', 0);
INSERT INTO modelo_doc_fiscal (id_modelo_doc_fiscal, codigo, descricao, excluir_devolucao_direto) VALUES (NEXT VALUE FOR hibernate_sequence, '67', 'Conhecimento de Transporte Eletrônico para Outros Serviços', 0);
-- The days of the week, numbered as Calendar.DAY_OF_WEEK (1 Sunday to 7 Saturday), which payment
-- conditions and work schedules pick and no screen registers.
INSERT INTO dia_semana (id_dia_semana, dia, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 1, 'Domingo');
INSERT INTO dia_semana (id_dia_semana, dia, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 2, 'Segunda-feira');
INSERT INTO dia_semana (id_dia_semana, dia, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 3, 'Terça-feira');
INSERT INTO dia_semana (id_dia_semana, dia, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 4, 'Quarta-feira');
INSERT INTO dia_semana (id_dia_semana, dia, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 5, 'Quinta-feira');
INSERT INTO dia_semana (id_dia_semana, dia, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 6, 'Sexta-feira');
INSERT INTO dia_semana (id_dia_semana, dia, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 7, 'Sábado');
COMMIT;
-- CT-e/MDF-e modals and cargo kinds, PCP event kinds and production kinds
-- The MDF-e layout's cargo kinds (prodPred/tpCarga); no screen of the menu registers them.
INSERT INTO tipo_carga (id_tipo_carga, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '01');
INSERT INTO tipo_carga (id_tipo_carga, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '02');
INSERT INTO tipo_carga (id_tipo_carga, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '03');
INSERT INTO tipo_carga (id_tipo_carga, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '04');
INSERT INTO tipo_carga (id_tipo_carga, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '05');
INSERT INTO tipo_carga (id_tipo_carga, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '06');
INSERT INTO tipo_carga (id_tipo_carga, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '07');
INSERT INTO tipo_carga (id_tipo_carga, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '08');
INSERT INTO tipo_carga (id_tipo_carga, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '09');
INSERT INTO tipo_carga (id_tipo_carga, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '10');
INSERT INTO tipo_carga (id_tipo_carga, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '11');
-- The CT-e layout's modals (modal; the MDF-e reads its last digit); no screen of the menu registers them.
INSERT INTO tipo_modal (id_tipo_modal, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '01');
INSERT INTO tipo_modal (id_tipo_modal, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '02');
INSERT INTO tipo_modal (id_tipo_modal, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '03');
INSERT INTO tipo_modal (id_tipo_modal, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '04');
INSERT INTO tipo_modal (id_tipo_modal, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '05');
INSERT INTO tipo_modal (id_tipo_modal, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '06');
-- The kinds of a production order's events, fixed by the support; no screen of the menu registers them.
INSERT INTO tipo_evento (id_tipo_evento, codigo, descricao, tipos_fixos) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Produção', 1);
INSERT INTO tipo_evento (id_tipo_evento, codigo, descricao, tipos_fixos) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Parada', 1);
INSERT INTO tipo_evento (id_tipo_evento, codigo, descricao, tipos_fixos) VALUES (NEXT VALUE FOR hibernate_sequence, '3', 'Preparação (setup)', 1);
INSERT INTO tipo_evento (id_tipo_evento, codigo, descricao, tipos_fixos) VALUES (NEXT VALUE FOR hibernate_sequence, '4', 'Manutenção', 1);
-- The kinds of production (EnumConstTipoProducao) and the SPED's kinds of production
-- (EnumConstTipoProducaoSped, by code), fixed by the support; no screen of the menu registers them.
INSERT INTO tipo_producao (id_tipo_producao, tipo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 0, 'Produção');
INSERT INTO tipo_producao (id_tipo_producao, tipo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 1, 'Sobra');
INSERT INTO tipo_producao (id_tipo_producao, tipo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 2, 'Refugo');
INSERT INTO tipo_producao_sped (id_tipo_producao_sped, codigo, tipo) VALUES (NEXT VALUE FOR hibernate_sequence, 0, 0);
INSERT INTO tipo_producao_sped (id_tipo_producao_sped, codigo, tipo) VALUES (NEXT VALUE FOR hibernate_sequence, 1, 1);
INSERT INTO tipo_producao_sped (id_tipo_producao_sped, codigo, tipo) VALUES (NEXT VALUE FOR hibernate_sequence, 2, 2);
INSERT INTO tipo_producao_sped (id_tipo_producao_sped, codigo, tipo) VALUES (NEXT VALUE FOR hibernate_sequence, 3, 3);
INSERT INTO tipo_producao_sped (id_tipo_producao_sped, codigo, tipo) VALUES (NEXT VALUE FOR hibernate_sequence, 4, 4);
INSERT INTO tipo_producao_sped (id_tipo_producao_sped, codigo, tipo) VALUES (NEXT VALUE FOR hibernate_sequence, 5, 5);
COMMIT;

-- The seed group reads its configuration row through its own column (the title screens' Novo)
UPDATE grupo g SET g.id_grupo_usuario_configuracoes = (SELECT c.id_grupo_usuario_configuracoes FROM grupo_usuario_configuracoes c
    WHERE c.id_grupo = g.id_grupo) WHERE g.id_grupo_usuario_configuracoes IS NULL;
-- with the title kind that the group screen saves by default (Ambos)
UPDATE grupo_usuario_configuracoes SET tipo_titulo = 2 WHERE tipo_titulo IS NULL;
COMMIT;

-- The movement types that the nature-of-operation screen needs to open
-- (identifiers 0 to 7, which it tells apart); no screen of the menu registers them.
INSERT INTO tipo_movimento (id_tipo_movimento) VALUES (0);
INSERT INTO tipo_movimento (id_tipo_movimento) VALUES (1);
INSERT INTO tipo_movimento (id_tipo_movimento) VALUES (2);
INSERT INTO tipo_movimento (id_tipo_movimento) VALUES (3);
INSERT INTO tipo_movimento (id_tipo_movimento) VALUES (4);
INSERT INTO tipo_movimento (id_tipo_movimento) VALUES (5);
INSERT INTO tipo_movimento (id_tipo_movimento) VALUES (6);
INSERT INTO tipo_movimento (id_tipo_movimento) VALUES (7);
COMMIT;

-- The kinds of street of an address, which the collaborator screens list and ask the
-- support for; no screen of the menu registers them.
INSERT INTO tipo_logradouro_endereco (id_tipo_logradouro_endereco, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Rua');
INSERT INTO tipo_logradouro_endereco (id_tipo_logradouro_endereco, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Avenida');
INSERT INTO tipo_logradouro_endereco (id_tipo_logradouro_endereco, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Alameda');
INSERT INTO tipo_logradouro_endereco (id_tipo_logradouro_endereco, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Travessa');
INSERT INTO tipo_logradouro_endereco (id_tipo_logradouro_endereco, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Praça');
INSERT INTO tipo_logradouro_endereco (id_tipo_logradouro_endereco, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Rodovia');
INSERT INTO tipo_logradouro_endereco (id_tipo_logradouro_endereco, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Estrada');
COMMIT;

-- The ICMS-ST categories (the segments of goods under tax substitution of Convênio ICMS
-- 142/2018), the natures of a requisition, accounted (1) or not (0), and the reasons of ICMS relief
-- (the entity holds only its identifier: the NF-e layout's motDesICMS code), which the ICMS
-- fiscal-model, PCP-options and requisition-posting screens list; the NF-e emission kinds
-- (tpEmis) and the company's active emission period (normal emission), which the NF-e screens
-- read. No screen of the menu registers them.
INSERT INTO categoria_st (id_categoria_st, nome) VALUES (NEXT VALUE FOR hibernate_sequence, 'Autopeças');
INSERT INTO categoria_st (id_categoria_st, nome) VALUES (NEXT VALUE FOR hibernate_sequence, 'Bebidas alcoólicas, exceto cerveja e chope');
INSERT INTO categoria_st (id_categoria_st, nome) VALUES (NEXT VALUE FOR hibernate_sequence, 'Cervejas, chopes, refrigerantes, águas e outras bebidas');
INSERT INTO categoria_st (id_categoria_st, nome) VALUES (NEXT VALUE FOR hibernate_sequence, 'Cigarros e outros produtos derivados do fumo');
INSERT INTO categoria_st (id_categoria_st, nome) VALUES (NEXT VALUE FOR hibernate_sequence, 'Cimentos');
INSERT INTO categoria_st (id_categoria_st, nome) VALUES (NEXT VALUE FOR hibernate_sequence, 'Combustíveis e lubrificantes');
INSERT INTO categoria_st (id_categoria_st, nome) VALUES (NEXT VALUE FOR hibernate_sequence, 'Energia elétrica');
INSERT INTO categoria_st (id_categoria_st, nome) VALUES (NEXT VALUE FOR hibernate_sequence, 'Ferramentas');
INSERT INTO categoria_st (id_categoria_st, nome) VALUES (NEXT VALUE FOR hibernate_sequence, 'Lâmpadas, reatores e starter');
INSERT INTO categoria_st (id_categoria_st, nome) VALUES (NEXT VALUE FOR hibernate_sequence, 'Materiais de construção e congêneres');
INSERT INTO categoria_st (id_categoria_st, nome) VALUES (NEXT VALUE FOR hibernate_sequence, 'Materiais de limpeza');
INSERT INTO categoria_st (id_categoria_st, nome) VALUES (NEXT VALUE FOR hibernate_sequence, 'Materiais elétricos');
INSERT INTO categoria_st (id_categoria_st, nome) VALUES (NEXT VALUE FOR hibernate_sequence, 'Medicamentos e outros produtos farmacêuticos');
INSERT INTO categoria_st (id_categoria_st, nome) VALUES (NEXT VALUE FOR hibernate_sequence, 'Papéis, plásticos, produtos cerâmicos e vidros');
INSERT INTO categoria_st (id_categoria_st, nome) VALUES (NEXT VALUE FOR hibernate_sequence, 'Pneumáticos, câmaras de ar e protetores de borracha');
INSERT INTO categoria_st (id_categoria_st, nome) VALUES (NEXT VALUE FOR hibernate_sequence, 'Produtos alimentícios');
INSERT INTO categoria_st (id_categoria_st, nome) VALUES (NEXT VALUE FOR hibernate_sequence, 'Produtos de papelaria');
INSERT INTO categoria_st (id_categoria_st, nome) VALUES (NEXT VALUE FOR hibernate_sequence, 'Produtos de perfumaria e de higiene pessoal e cosméticos');
INSERT INTO categoria_st (id_categoria_st, nome) VALUES (NEXT VALUE FOR hibernate_sequence, 'Produtos eletrônicos, eletroeletrônicos e eletrodomésticos');
INSERT INTO categoria_st (id_categoria_st, nome) VALUES (NEXT VALUE FOR hibernate_sequence, 'Rações para animais domésticos');
INSERT INTO categoria_st (id_categoria_st, nome) VALUES (NEXT VALUE FOR hibernate_sequence, 'Sorvetes e preparados para fabricação de sorvetes');
INSERT INTO categoria_st (id_categoria_st, nome) VALUES (NEXT VALUE FOR hibernate_sequence, 'Tintas e vernizes');
INSERT INTO categoria_st (id_categoria_st, nome) VALUES (NEXT VALUE FOR hibernate_sequence, 'Veículos automotores');
INSERT INTO categoria_st (id_categoria_st, nome) VALUES (NEXT VALUE FOR hibernate_sequence, 'Veículos de duas e três rodas motorizados');
INSERT INTO categoria_st (id_categoria_st, nome) VALUES (NEXT VALUE FOR hibernate_sequence, 'Venda de mercadorias pelo sistema porta a porta');
INSERT INTO natureza_requisicao (id_natureza_requisicao, contabilizavel) VALUES (NEXT VALUE FOR hibernate_sequence, 1);
INSERT INTO natureza_requisicao (id_natureza_requisicao, contabilizavel) VALUES (NEXT VALUE FOR hibernate_sequence, 0);
INSERT INTO motivo_desoneracao_icms (id_motivo_desoneracao_icms) VALUES (1);
INSERT INTO motivo_desoneracao_icms (id_motivo_desoneracao_icms) VALUES (3);
INSERT INTO motivo_desoneracao_icms (id_motivo_desoneracao_icms) VALUES (4);
INSERT INTO motivo_desoneracao_icms (id_motivo_desoneracao_icms) VALUES (5);
INSERT INTO motivo_desoneracao_icms (id_motivo_desoneracao_icms) VALUES (6);
INSERT INTO motivo_desoneracao_icms (id_motivo_desoneracao_icms) VALUES (7);
INSERT INTO motivo_desoneracao_icms (id_motivo_desoneracao_icms) VALUES (8);
INSERT INTO motivo_desoneracao_icms (id_motivo_desoneracao_icms) VALUES (9);
INSERT INTO motivo_desoneracao_icms (id_motivo_desoneracao_icms) VALUES (10);
INSERT INTO motivo_desoneracao_icms (id_motivo_desoneracao_icms) VALUES (11);
INSERT INTO motivo_desoneracao_icms (id_motivo_desoneracao_icms) VALUES (12);
INSERT INTO motivo_desoneracao_icms (id_motivo_desoneracao_icms) VALUES (16);
INSERT INTO motivo_desoneracao_icms (id_motivo_desoneracao_icms) VALUES (90);
INSERT INTO tipo_emissao_n_fe (id_tipo_emissao_n_fe, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, 1);
INSERT INTO tipo_emissao_n_fe (id_tipo_emissao_n_fe, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, 2);
INSERT INTO tipo_emissao_n_fe (id_tipo_emissao_n_fe, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, 3);
INSERT INTO tipo_emissao_n_fe (id_tipo_emissao_n_fe, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, 4);
INSERT INTO tipo_emissao_n_fe (id_tipo_emissao_n_fe, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, 5);
INSERT INTO tipo_emissao_n_fe (id_tipo_emissao_n_fe, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, 6);
INSERT INTO tipo_emissao_n_fe (id_tipo_emissao_n_fe, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, 7);
INSERT INTO tipo_emissao_n_fe (id_tipo_emissao_n_fe, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, 9);
INSERT INTO periodo_emissao_n_fe (id_periodo_emissao_n_fe, ativo, id_empresa, id_tipo_emissao_nfe)
    SELECT NEXT VALUE FOR hibernate_sequence, 1, e.id_emp, t.id_tipo_emissao_n_fe FROM empresa e, tipo_emissao_n_fe t WHERE t.codigo = 1;
-- The CFOPs (Convênio s/n.º de 1970, annex) of the common purchases, sales, returns, transport
-- services, gifts and other entries and exits, marked as purchase, sales revenue or sales return; the
-- fiscal-model screens choose from them and no screen of the menu registers them.
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '1101', 'Compra para industrialização ou produção rural', 1, 0, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '1102', 'Compra para comercialização', 1, 0, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '1201', 'Devolução de venda de produção do estabelecimento', 0, 0, 1);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '1202', 'Devolução de venda de mercadoria adquirida ou recebida de terceiros', 0, 0, 1);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '1403', 'Compra para comercialização em operação com mercadoria sujeita ao regime de substituição tributária', 1, 0, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '1556', 'Compra de material para uso ou consumo', 1, 0, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '1910', 'Entrada de bonificação, doação ou brinde', 0, 0, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '1949', 'Outra entrada de mercadoria ou prestação de serviço não especificada', 0, 0, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '2101', 'Compra para industrialização ou produção rural', 1, 0, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '2102', 'Compra para comercialização', 1, 0, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '2201', 'Devolução de venda de produção do estabelecimento', 0, 0, 1);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '2202', 'Devolução de venda de mercadoria adquirida ou recebida de terceiros', 0, 0, 1);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '2403', 'Compra para comercialização em operação com mercadoria sujeita ao regime de substituição tributária', 1, 0, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '2556', 'Compra de material para uso ou consumo', 1, 0, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '2910', 'Entrada de bonificação, doação ou brinde', 0, 0, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '2949', 'Outra entrada de mercadoria ou prestação de serviço não especificada', 0, 0, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '3101', 'Compra para industrialização ou produção rural', 1, 0, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '3102', 'Compra para comercialização', 1, 0, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '5101', 'Venda de produção do estabelecimento', 0, 1, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '5102', 'Venda de mercadoria adquirida ou recebida de terceiros', 0, 1, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '5201', 'Devolução de compra para industrialização ou produção rural', 0, 0, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '5202', 'Devolução de compra para comercialização', 0, 0, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '5351', 'Prestação de serviço de transporte para execução de serviço da mesma natureza', 0, 1, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '5352', 'Prestação de serviço de transporte a estabelecimento industrial', 0, 1, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '5353', 'Prestação de serviço de transporte a estabelecimento comercial', 0, 1, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '5403', 'Venda de mercadoria adquirida ou recebida de terceiros em operação com mercadoria sujeita ao regime de substituição tributária, na condição de contribuinte substituto', 0, 1, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '5405', 'Venda de mercadoria adquirida ou recebida de terceiros em operação com mercadoria sujeita ao regime de substituição tributária, na condição de contribuinte substituído', 0, 1, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '5910', 'Remessa em bonificação, doação ou brinde', 0, 0, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '5949', 'Outra saída de mercadoria ou prestação de serviço não especificado', 0, 0, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '6101', 'Venda de produção do estabelecimento', 0, 1, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '6102', 'Venda de mercadoria adquirida ou recebida de terceiros', 0, 1, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '6201', 'Devolução de compra para industrialização ou produção rural', 0, 0, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '6202', 'Devolução de compra para comercialização', 0, 0, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '6351', 'Prestação de serviço de transporte para execução de serviço da mesma natureza', 0, 1, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '6352', 'Prestação de serviço de transporte a estabelecimento industrial', 0, 1, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '6353', 'Prestação de serviço de transporte a estabelecimento comercial', 0, 1, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '6403', 'Venda de mercadoria adquirida ou recebida de terceiros em operação com mercadoria sujeita ao regime de substituição tributária, na condição de contribuinte substituto', 0, 1, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '6404', 'Venda de mercadoria sujeita ao regime de substituição tributária, cujo imposto já tenha sido retido anteriormente', 0, 1, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '6910', 'Remessa em bonificação, doação ou brinde', 0, 0, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '6949', 'Outra saída de mercadoria ou prestação de serviço não especificado', 0, 0, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '7101', 'Venda de produção do estabelecimento', 0, 1, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '7102', 'Venda de mercadoria adquirida ou recebida de terceiros', 0, 1, 0);
INSERT INTO cfop (id_cfop, codigo, descricao, cfop_compra, cfop_receita_venda, cfop_devolucao_venda) VALUES (NEXT VALUE FOR hibernate_sequence, '7358', 'Prestação de serviço de transporte', 0, 1, 0);
COMMIT;


-- The public tables that the collaborator screens list and no screen of the menu registers:
-- race/colour and education level (eSocial tables racaCor and grauInstr), nationality and kind of
-- disability (RAIS), kind of salary (RAIS code, eSocial undSalFixo; the code tells hourly apart by
-- identifier 5), worker category (SEFIP) and the SEFIP occurrences with their special retirement years.
INSERT INTO raca_cor (id_raca_cor, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Branca');
INSERT INTO raca_cor (id_raca_cor, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Preta');
INSERT INTO raca_cor (id_raca_cor, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Parda');
INSERT INTO raca_cor (id_raca_cor, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Amarela');
INSERT INTO raca_cor (id_raca_cor, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Indígena');
INSERT INTO raca_cor (id_raca_cor, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Não informado');
INSERT INTO grau_instrucao (id_grau_instrucao, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Analfabeto');
INSERT INTO grau_instrucao (id_grau_instrucao, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Até o 5º ano incompleto do ensino fundamental');
INSERT INTO grau_instrucao (id_grau_instrucao, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '5º ano completo do ensino fundamental');
INSERT INTO grau_instrucao (id_grau_instrucao, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Do 6º ao 9º ano do ensino fundamental incompleto');
INSERT INTO grau_instrucao (id_grau_instrucao, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Ensino fundamental completo');
INSERT INTO grau_instrucao (id_grau_instrucao, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Ensino médio incompleto');
INSERT INTO grau_instrucao (id_grau_instrucao, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Ensino médio completo');
INSERT INTO grau_instrucao (id_grau_instrucao, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Educação superior incompleta');
INSERT INTO grau_instrucao (id_grau_instrucao, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Educação superior completa');
INSERT INTO grau_instrucao (id_grau_instrucao, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Pós-graduação completa');
INSERT INTO grau_instrucao (id_grau_instrucao, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Mestrado completo');
INSERT INTO grau_instrucao (id_grau_instrucao, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Doutorado completo');
INSERT INTO nacionalidade (id_nacionalidade, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Brasileira');
INSERT INTO nacionalidade (id_nacionalidade, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Naturalizado brasileiro');
INSERT INTO nacionalidade (id_nacionalidade, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Argentina');
INSERT INTO nacionalidade (id_nacionalidade, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Boliviana');
INSERT INTO nacionalidade (id_nacionalidade, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Chilena');
INSERT INTO nacionalidade (id_nacionalidade, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Paraguaia');
INSERT INTO nacionalidade (id_nacionalidade, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Uruguaia');
INSERT INTO nacionalidade (id_nacionalidade, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Portuguesa');
INSERT INTO nacionalidade (id_nacionalidade, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Outras');
INSERT INTO tipo_deficiencia (id_tipo_deficiencia, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '1');
INSERT INTO tipo_deficiencia (id_tipo_deficiencia, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '2');
INSERT INTO tipo_deficiencia (id_tipo_deficiencia, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '3');
INSERT INTO tipo_deficiencia (id_tipo_deficiencia, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '4');
INSERT INTO tipo_deficiencia (id_tipo_deficiencia, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '5');
INSERT INTO tipo_deficiencia (id_tipo_deficiencia, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '6');
INSERT INTO tipo_salario (id_tipo_salario, codigo, codigo_esocial, descricao) VALUES (1, '1', '5', 'Mensal');
INSERT INTO tipo_salario (id_tipo_salario, codigo, codigo_esocial, descricao) VALUES (2, '2', '4', 'Quinzenal');
INSERT INTO tipo_salario (id_tipo_salario, codigo, codigo_esocial, descricao) VALUES (3, '3', '3', 'Semanal');
INSERT INTO tipo_salario (id_tipo_salario, codigo, codigo_esocial, descricao) VALUES (4, '4', '2', 'Diário');
INSERT INTO tipo_salario (id_tipo_salario, codigo, codigo_esocial, descricao) VALUES (5, '5', '1', 'Horário');
INSERT INTO tipo_salario (id_tipo_salario, codigo, codigo_esocial, descricao) VALUES (6, '6', '6', 'Tarefa');
INSERT INTO tipo_salario (id_tipo_salario, codigo, codigo_esocial, descricao) VALUES (7, '7', '7', 'Outros');
INSERT INTO categoria_trabalhador (id_categoria_trabalhador, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '01 - Empregado');
INSERT INTO categoria_trabalhador (id_categoria_trabalhador, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '02 - Trabalhador avulso');
INSERT INTO categoria_trabalhador (id_categoria_trabalhador, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '04 - Empregado sob contrato por prazo determinado (Lei 9.601/98)');
INSERT INTO categoria_trabalhador (id_categoria_trabalhador, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '05 - Contribuinte individual - diretor não empregado com FGTS');
INSERT INTO categoria_trabalhador (id_categoria_trabalhador, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '06 - Empregado doméstico');
INSERT INTO categoria_trabalhador (id_categoria_trabalhador, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '07 - Menor aprendiz');
INSERT INTO categoria_trabalhador (id_categoria_trabalhador, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '11 - Contribuinte individual - diretor não empregado sem FGTS');
INSERT INTO categoria_trabalhador (id_categoria_trabalhador, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '13 - Contribuinte individual - trabalhador autônomo');
INSERT INTO tipo_aposentadoria (id_tipo_aposentadoria, ano) VALUES (NEXT VALUE FOR hibernate_sequence, 15);
INSERT INTO tipo_aposentadoria (id_tipo_aposentadoria, ano) VALUES (NEXT VALUE FOR hibernate_sequence, 20);
INSERT INTO tipo_aposentadoria (id_tipo_aposentadoria, ano) VALUES (NEXT VALUE FOR hibernate_sequence, 25);
INSERT INTO categoria_sefip (id_categoria_sefip, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '01');
INSERT INTO categoria_sefip (id_categoria_sefip, codigo, id_tipo_aposentadoria) VALUES (NEXT VALUE FOR hibernate_sequence, '02', (SELECT id_tipo_aposentadoria FROM tipo_aposentadoria WHERE ano = 15));
INSERT INTO categoria_sefip (id_categoria_sefip, codigo, id_tipo_aposentadoria) VALUES (NEXT VALUE FOR hibernate_sequence, '03', (SELECT id_tipo_aposentadoria FROM tipo_aposentadoria WHERE ano = 20));
INSERT INTO categoria_sefip (id_categoria_sefip, codigo, id_tipo_aposentadoria) VALUES (NEXT VALUE FOR hibernate_sequence, '04', (SELECT id_tipo_aposentadoria FROM tipo_aposentadoria WHERE ano = 25));
INSERT INTO categoria_sefip (id_categoria_sefip, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '05');
INSERT INTO categoria_sefip (id_categoria_sefip, codigo, id_tipo_aposentadoria) VALUES (NEXT VALUE FOR hibernate_sequence, '06', (SELECT id_tipo_aposentadoria FROM tipo_aposentadoria WHERE ano = 15));
INSERT INTO categoria_sefip (id_categoria_sefip, codigo, id_tipo_aposentadoria) VALUES (NEXT VALUE FOR hibernate_sequence, '07', (SELECT id_tipo_aposentadoria FROM tipo_aposentadoria WHERE ano = 20));
INSERT INTO categoria_sefip (id_categoria_sefip, codigo, id_tipo_aposentadoria) VALUES (NEXT VALUE FOR hibernate_sequence, '08', (SELECT id_tipo_aposentadoria FROM tipo_aposentadoria WHERE ano = 25));
COMMIT;

-- The NF-e layout version that the NF-e and NFC-e option screens list and ask the support
-- for; no screen of the menu registers it.
INSERT INTO versao_n_fe (id_versao_n_fe, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '4.00');
-- the fuel-pump automation kind that the NFC-e options screen lists and asks the support for: none
INSERT INTO tipo_automacao_posto (id_tipo_automacao_posto, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Sem automação');
-- the tax regimes (CRT of the NF-e: 1 Simples Nacional, 2 Simples Nacional over the sub-limit,
-- 3 normal regime), looked up by code; the seed company's tax options, which no screen of the menu
-- writes, in the normal regime
INSERT INTO regime_tributario (id_regime_tributario, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, 1);
INSERT INTO regime_tributario (id_regime_tributario, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, 2);
INSERT INTO regime_tributario (id_regime_tributario, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, 3);
UPDATE opcoes_impostos_emp SET id_regime_tributario = (SELECT id_regime_tributario FROM regime_tributario WHERE codigo = 3)
    WHERE id_regime_tributario IS NULL;
COMMIT;

-- The quotation's spreadsheet model, which the quotation screen asks for ("recurso
-- 1238") and no screen of the menu registers; it holds no layout of its own.
INSERT INTO conf_planilha_excel_cot_compra (id_conf_planilha_excel_cot_comp) VALUES (NEXT VALUE FOR hibernate_sequence);
COMMIT;

-- The CT-e layout versions (EnumConstCTeVersao, by code) that the transport invoicing
-- options and the CT-e batches choose from; no screen of the menu registers them.
INSERT INTO versao_c_te (id_versao_c_te, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '3.00');
INSERT INTO versao_c_te (id_versao_c_te, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '4.00');
COMMIT;

-- The payroll statuses that the period opening looks up by code (1 a new payroll, 3 a
-- payroll closed with the rescission's items), the eSocial worker categories (eSocial table 01)
-- that the collaborator's category is chosen from and the eSocial kinds of working day (tpJornada)
-- that the work schedule's kind is chosen from; no screen of the menu registers them.
INSERT INTO status_folha_pagamento (id_status_folha_pagamento, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, 1);
INSERT INTO status_folha_pagamento (id_status_folha_pagamento, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, 3);
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '101');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '102');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '103');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '104');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '105');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '106');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '107');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '108');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '111');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '201');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '202');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '301');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '302');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '303');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '305');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '306');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '307');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '308');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '309');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '310');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '312');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '401');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '410');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '701');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '711');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '712');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '721');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '722');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '723');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '731');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '734');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '738');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '741');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '751');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '761');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '771');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '781');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '901');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '902');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '903');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '904');
INSERT INTO esoc_categoria_trabalhador (id_esoc_categoria_trabalhador, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '906');
INSERT INTO esoc_tipo_jornada_trabalho (id_esoc_tipo_jornada_trabalho, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '1');
INSERT INTO esoc_tipo_jornada_trabalho (id_esoc_tipo_jornada_trabalho, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '2');
INSERT INTO esoc_tipo_jornada_trabalho (id_esoc_tipo_jornada_trabalho, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '3');
INSERT INTO esoc_tipo_jornada_trabalho (id_esoc_tipo_jornada_trabalho, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '4');
INSERT INTO esoc_tipo_jornada_trabalho (id_esoc_tipo_jornada_trabalho, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '5');
INSERT INTO esoc_tipo_jornada_trabalho (id_esoc_tipo_jornada_trabalho, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '6');
INSERT INTO esoc_tipo_jornada_trabalho (id_esoc_tipo_jornada_trabalho, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '7');
INSERT INTO esoc_tipo_jornada_trabalho (id_esoc_tipo_jornada_trabalho, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '9');
COMMIT;

-- Rows that screens of the menu choose from and no screen of the menu registers (each
-- entity holds no more than its identifier and owner): a payment form for the aggregated carrier
-- screen; an order-item situation for each user group, which the item-situation maintenance screen
-- lists for the logged user's group; the seed company's accounting-financial result centre, which
-- the cooperative-entry screens list and ask the support for.
INSERT INTO forma_pagamento (id_forma_pagamento) VALUES (NEXT VALUE FOR hibernate_sequence);
INSERT INTO situacao_item_pedido (id_situacao_item_pedido) VALUES (NEXT VALUE FOR hibernate_sequence);
INSERT INTO situacao_item_pedido_grupo (id_situacao_item_pedido, id_grupo)
    SELECT s.id_situacao_item_pedido, g.id_grupo FROM situacao_item_pedido s, grupo g;
INSERT INTO centro_resultado_cont_fin (id_centro_resultado_cont_fin, id_empresa)
    SELECT NEXT VALUE FOR hibernate_sequence, e.id_emp FROM empresa e;
COMMIT;

-- The ICMS tax situations (CST, table B of the ICMS, and CSOSN of the Simples Nacional),
-- which the ICMS fiscal model screen looks up by code and no screen of the menu registers; icms_st
-- is 1 where the situation calculates the ICMS-ST. The code is the goods' origin (0, national)
-- followed by the CST ("000", three digits) or by the CSOSN ("0101", four), as the program reads it.
INSERT INTO incidencia_icms (id_incidencia_icms, codigo, descricao, icms_st) VALUES (NEXT VALUE FOR hibernate_sequence, '000', 'Tributada integralmente', 0);
INSERT INTO incidencia_icms (id_incidencia_icms, codigo, descricao, icms_st) VALUES (NEXT VALUE FOR hibernate_sequence, '010', 'Tributada e com cobrança do ICMS por substituição tributária', 1);
INSERT INTO incidencia_icms (id_incidencia_icms, codigo, descricao, icms_st) VALUES (NEXT VALUE FOR hibernate_sequence, '020', 'Com redução de base de cálculo', 0);
INSERT INTO incidencia_icms (id_incidencia_icms, codigo, descricao, icms_st) VALUES (NEXT VALUE FOR hibernate_sequence, '030', 'Isenta ou não tributada e com cobrança do ICMS por substituição tributária', 1);
INSERT INTO incidencia_icms (id_incidencia_icms, codigo, descricao, icms_st) VALUES (NEXT VALUE FOR hibernate_sequence, '040', 'Isenta', 0);
INSERT INTO incidencia_icms (id_incidencia_icms, codigo, descricao, icms_st) VALUES (NEXT VALUE FOR hibernate_sequence, '041', 'Não tributada', 0);
INSERT INTO incidencia_icms (id_incidencia_icms, codigo, descricao, icms_st) VALUES (NEXT VALUE FOR hibernate_sequence, '050', 'Suspensão', 0);
INSERT INTO incidencia_icms (id_incidencia_icms, codigo, descricao, icms_st) VALUES (NEXT VALUE FOR hibernate_sequence, '051', 'Diferimento', 0);
INSERT INTO incidencia_icms (id_incidencia_icms, codigo, descricao, icms_st) VALUES (NEXT VALUE FOR hibernate_sequence, '060', 'ICMS cobrado anteriormente por substituição tributária', 0);
INSERT INTO incidencia_icms (id_incidencia_icms, codigo, descricao, icms_st) VALUES (NEXT VALUE FOR hibernate_sequence, '070', 'Com redução de base de cálculo e cobrança do ICMS por substituição tributária', 1);
INSERT INTO incidencia_icms (id_incidencia_icms, codigo, descricao, icms_st) VALUES (NEXT VALUE FOR hibernate_sequence, '090', 'Outras', 1);
INSERT INTO incidencia_icms (id_incidencia_icms, codigo, descricao, icms_st) VALUES (NEXT VALUE FOR hibernate_sequence, '0101', 'Tributada pelo Simples Nacional com permissão de crédito', 0);
INSERT INTO incidencia_icms (id_incidencia_icms, codigo, descricao, icms_st) VALUES (NEXT VALUE FOR hibernate_sequence, '0102', 'Tributada pelo Simples Nacional sem permissão de crédito', 0);
INSERT INTO incidencia_icms (id_incidencia_icms, codigo, descricao, icms_st) VALUES (NEXT VALUE FOR hibernate_sequence, '0103', 'Isenção do ICMS no Simples Nacional para faixa de receita bruta', 0);
INSERT INTO incidencia_icms (id_incidencia_icms, codigo, descricao, icms_st) VALUES (NEXT VALUE FOR hibernate_sequence, '0201', 'Tributada pelo Simples Nacional com permissão de crédito e com cobrança do ICMS por substituição tributária', 1);
INSERT INTO incidencia_icms (id_incidencia_icms, codigo, descricao, icms_st) VALUES (NEXT VALUE FOR hibernate_sequence, '0202', 'Tributada pelo Simples Nacional sem permissão de crédito e com cobrança do ICMS por substituição tributária', 1);
INSERT INTO incidencia_icms (id_incidencia_icms, codigo, descricao, icms_st) VALUES (NEXT VALUE FOR hibernate_sequence, '0203', 'Isenção do ICMS no Simples Nacional para faixa de receita bruta e com cobrança do ICMS por substituição tributária', 1);
INSERT INTO incidencia_icms (id_incidencia_icms, codigo, descricao, icms_st) VALUES (NEXT VALUE FOR hibernate_sequence, '0300', 'Imune', 0);
INSERT INTO incidencia_icms (id_incidencia_icms, codigo, descricao, icms_st) VALUES (NEXT VALUE FOR hibernate_sequence, '0400', 'Não tributada pelo Simples Nacional', 0);
INSERT INTO incidencia_icms (id_incidencia_icms, codigo, descricao, icms_st) VALUES (NEXT VALUE FOR hibernate_sequence, '0500', 'ICMS cobrado anteriormente por substituição tributária ou por antecipação', 0);
INSERT INTO incidencia_icms (id_incidencia_icms, codigo, descricao, icms_st) VALUES (NEXT VALUE FOR hibernate_sequence, '0900', 'Outros', 1);
-- the IPI tax situations (CST of the IPI), which the IPI fiscal model screen lists and the fiscal
-- model screen checks by code against the nature's direction; no screen of the menu registers them
INSERT INTO incidencia_ipi (id_incidencia_ipi, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '00', 'Entrada com recuperação de crédito');
INSERT INTO incidencia_ipi (id_incidencia_ipi, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '01', 'Entrada tributada com alíquota zero');
INSERT INTO incidencia_ipi (id_incidencia_ipi, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '02', 'Entrada isenta');
INSERT INTO incidencia_ipi (id_incidencia_ipi, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '03', 'Entrada não-tributada');
INSERT INTO incidencia_ipi (id_incidencia_ipi, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '04', 'Entrada imune');
INSERT INTO incidencia_ipi (id_incidencia_ipi, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '05', 'Entrada com suspensão');
INSERT INTO incidencia_ipi (id_incidencia_ipi, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '49', 'Outras entradas');
INSERT INTO incidencia_ipi (id_incidencia_ipi, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '50', 'Saída tributada');
INSERT INTO incidencia_ipi (id_incidencia_ipi, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '51', 'Saída tributada com alíquota zero');
INSERT INTO incidencia_ipi (id_incidencia_ipi, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '52', 'Saída isenta');
INSERT INTO incidencia_ipi (id_incidencia_ipi, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '53', 'Saída não-tributada');
INSERT INTO incidencia_ipi (id_incidencia_ipi, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '54', 'Saída imune');
INSERT INTO incidencia_ipi (id_incidencia_ipi, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '55', 'Saída com suspensão');
INSERT INTO incidencia_ipi (id_incidencia_ipi, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '99', 'Outras saídas');
COMMIT;
-- lead: a general cost centre of the seed company and a management chart account; the options
-- screens (transport invoicing, representatives, accounting) pick them and no screen registers either;
-- the account code has the chart mask's 16 digits (the screens show its first 15)
INSERT INTO centro_custo (id_centro_custo, codigo, nome, marca) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Geral', 1);
INSERT INTO centro_custo_empresa (id_centro_custo, id_empresa) SELECT c.id_centro_custo, e.id_emp FROM centro_custo c, empresa e WHERE c.codigo = '1';
INSERT INTO plano_conta_gerencial (id_plano_conta_gerencial, codigo, descricao, ativo) VALUES (NEXT VALUE FOR hibernate_sequence, '0100000000000000', 'Geral', 1);
COMMIT;

-- The descriptions of the freight modes seeded above, which their combos show (the NF-e
-- layout's names of modFrete); the accounting options row
UPDATE tipo_frete SET descricao = 'Contratação do Frete por conta do Remetente (CIF)' WHERE frete_por_conta = 0;
UPDATE tipo_frete SET descricao = 'Contratação do Frete por conta do Destinatário (FOB)' WHERE frete_por_conta = 1;
UPDATE tipo_frete SET descricao = 'Contratação do Frete por conta de Terceiros' WHERE frete_por_conta = 2;
UPDATE tipo_frete SET descricao = 'Transporte Próprio por conta do Remetente' WHERE frete_por_conta = 3;
UPDATE tipo_frete SET descricao = 'Transporte Próprio por conta do Destinatário' WHERE frete_por_conta = 4;
UPDATE tipo_frete SET descricao = 'Sem Ocorrência de Transporte' WHERE frete_por_conta = 9;
-- the accounting options, which the travel-advance, cheque-batch and posting screens read and no
-- screen of the menu registers: every flag off
INSERT INTO opcoes_contabeis (id_opcoes_contabeis, gerar_encerramento_contabil_por, nfce_contabilizar_controle_c, bloq_int_dt_baixa_menor_ent_emi, bloq_int_data_baixa_menor_emis, nao_contabilizar_transferecias)
    VALUES (NEXT VALUE FOR hibernate_sequence, 0, 0, 0, 0, 0);
COMMIT;
-- The seed company's eSocial establishment (S-1005), which the collaborator, transfer and
-- eSocial screens look up by the company and no screen of the menu registers: the company of CNPJ
-- 11222333000181, its CNAE, a FAT of 1.0000 and a RAT of 2%.
INSERT INTO esoc_cadastro_estabelcimento (id_esoc_cadastro_estabelcimento, id_empresa, cnae, fat, aliquota_rat)
    SELECT NEXT VALUE FOR hibernate_sequence, e.id_emp, '4751201', 1.0, 2.0 FROM empresa e
    INNER JOIN pessoa p ON p.id_pessoa = e.id_pessoa INNER JOIN complemento c ON c.id_complemento = p.id_complemento
    WHERE c.cnpj = '11222333000181';
-- A city of the IBGE table (no screen of the menu registers cities), which the collaborator screens
-- require as the city of birth: São Paulo, 35 50308.
INSERT INTO cidade (id_cidade, descricao, cod_ibge, cod_ibge_completo, id_uf)
    SELECT NEXT VALUE FOR hibernate_sequence, 'São Paulo', '50308', '3550308', u.id_unidade_federativa FROM unidade_federativa u WHERE u.sigla = 'SP';
-- The function screen picks its CBO (the public table of occupations), the collaborator screens their
-- nature of activity (eSocial natAtividade) and the tax allocation screen its kind (eSocial table 10).
INSERT INTO cbo (id_cbo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '411005', 'Auxiliar de escritório');
INSERT INTO esoc_natureza_atividade (id_esoc_natureza_atividade, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Trabalho urbano');
INSERT INTO esoc_natureza_atividade (id_esoc_natureza_atividade, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Trabalho rural');
INSERT INTO esoc_tipo_lotacao (id_esoc_tipo_lotacao, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '01', 'Atividade econômica da pessoa jurídica para o código FPAS');
INSERT INTO esoc_tipo_lotacao (id_esoc_tipo_lotacao, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '02', 'Obra de construção civil - empreitada parcial ou subempreitada');
INSERT INTO esoc_tipo_lotacao (id_esoc_tipo_lotacao, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '03', 'Pessoa física tomadora de serviços por cessão de mão de obra');
INSERT INTO esoc_tipo_lotacao (id_esoc_tipo_lotacao, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '04', 'Pessoa jurídica tomadora de serviços por cessão de mão de obra');
INSERT INTO esoc_tipo_lotacao (id_esoc_tipo_lotacao, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '05', 'Pessoa jurídica tomadora de serviços de cooperados');
INSERT INTO esoc_tipo_lotacao (id_esoc_tipo_lotacao, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '06', 'Entidade beneficente ou isenta tomadora de serviços de cooperados');
INSERT INTO esoc_tipo_lotacao (id_esoc_tipo_lotacao, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '07', 'Pessoa física tomadora de serviços de cooperados');
INSERT INTO esoc_tipo_lotacao (id_esoc_tipo_lotacao, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '08', 'Operador portuário tomador de trabalhadores avulsos');
INSERT INTO esoc_tipo_lotacao (id_esoc_tipo_lotacao, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '09', 'Contratante de avulsos não portuários por intermédio de sindicato');
INSERT INTO esoc_tipo_lotacao (id_esoc_tipo_lotacao, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '10', 'Embarcação inscrita no Registro Especial Brasileiro - REB');
INSERT INTO esoc_tipo_lotacao (id_esoc_tipo_lotacao, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '21', 'Atividade econômica ou obra própria da pessoa física');
INSERT INTO esoc_tipo_lotacao (id_esoc_tipo_lotacao, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '24', 'Empregador doméstico');
INSERT INTO esoc_tipo_lotacao (id_esoc_tipo_lotacao, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '90', 'Atividades no exterior de trabalhador do RGPS (expatriados)');
INSERT INTO esoc_tipo_lotacao (id_esoc_tipo_lotacao, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '91', 'Trabalhador estrangeiro de regime de previdência estrangeiro');
-- The eSocial events, whose identifier is their number (the screens compare it with ConstantsESocial),
-- by the codes the code looks them up (a screen's save makes its pre-event:
-- S-1020 allocation, S-1030 function, S-2190 collaborator), all released; the collaborator
-- sanitation makes S-2200, S-2299 and S-2300.
INSERT INTO tipo_evento_esocial (id_tipo_evento_esocial, codigo, gerado_saneamento, liberado, liberado_producao) VALUES (1000, 'S-1000', 0, 1, 1);
INSERT INTO tipo_evento_esocial (id_tipo_evento_esocial, codigo, gerado_saneamento, liberado, liberado_producao) VALUES (1005, 'S-1005', 0, 1, 1);
INSERT INTO tipo_evento_esocial (id_tipo_evento_esocial, codigo, gerado_saneamento, liberado, liberado_producao) VALUES (1010, 'S-1010', 0, 1, 1);
INSERT INTO tipo_evento_esocial (id_tipo_evento_esocial, codigo, gerado_saneamento, liberado, liberado_producao) VALUES (1020, 'S-1020', 0, 1, 1);
INSERT INTO tipo_evento_esocial (id_tipo_evento_esocial, codigo, gerado_saneamento, liberado, liberado_producao) VALUES (1030, 'S-1030', 0, 1, 1);
INSERT INTO tipo_evento_esocial (id_tipo_evento_esocial, codigo, gerado_saneamento, liberado, liberado_producao) VALUES (1050, 'S-1050', 0, 1, 1);
INSERT INTO tipo_evento_esocial (id_tipo_evento_esocial, codigo, gerado_saneamento, liberado, liberado_producao) VALUES (1070, 'S-1070', 0, 1, 1);
INSERT INTO tipo_evento_esocial (id_tipo_evento_esocial, codigo, gerado_saneamento, liberado, liberado_producao) VALUES (1200, 'S-1200', 0, 1, 1);
INSERT INTO tipo_evento_esocial (id_tipo_evento_esocial, codigo, gerado_saneamento, liberado, liberado_producao) VALUES (1210, 'S-1210', 0, 1, 1);
INSERT INTO tipo_evento_esocial (id_tipo_evento_esocial, codigo, gerado_saneamento, liberado, liberado_producao) VALUES (1280, 'S-1280', 0, 1, 1);
INSERT INTO tipo_evento_esocial (id_tipo_evento_esocial, codigo, gerado_saneamento, liberado, liberado_producao) VALUES (1295, 'S-1295', 0, 1, 1);
INSERT INTO tipo_evento_esocial (id_tipo_evento_esocial, codigo, gerado_saneamento, liberado, liberado_producao) VALUES (1298, 'S-1298', 0, 1, 1);
INSERT INTO tipo_evento_esocial (id_tipo_evento_esocial, codigo, gerado_saneamento, liberado, liberado_producao) VALUES (1299, 'S-1299', 0, 1, 1);
INSERT INTO tipo_evento_esocial (id_tipo_evento_esocial, codigo, gerado_saneamento, liberado, liberado_producao) VALUES (2190, 'S-2190', 0, 1, 1);
INSERT INTO tipo_evento_esocial (id_tipo_evento_esocial, codigo, gerado_saneamento, liberado, liberado_producao) VALUES (2200, 'S-2200', 1, 1, 1);
INSERT INTO tipo_evento_esocial (id_tipo_evento_esocial, codigo, gerado_saneamento, liberado, liberado_producao) VALUES (2205, 'S-2205', 0, 1, 1);
INSERT INTO tipo_evento_esocial (id_tipo_evento_esocial, codigo, gerado_saneamento, liberado, liberado_producao) VALUES (2206, 'S-2206', 0, 1, 1);
INSERT INTO tipo_evento_esocial (id_tipo_evento_esocial, codigo, gerado_saneamento, liberado, liberado_producao) VALUES (2220, 'S-2220', 0, 1, 1);
INSERT INTO tipo_evento_esocial (id_tipo_evento_esocial, codigo, gerado_saneamento, liberado, liberado_producao) VALUES (2230, 'S-2230', 0, 1, 1);
INSERT INTO tipo_evento_esocial (id_tipo_evento_esocial, codigo, gerado_saneamento, liberado, liberado_producao) VALUES (2240, 'S-2240', 0, 1, 1);
INSERT INTO tipo_evento_esocial (id_tipo_evento_esocial, codigo, gerado_saneamento, liberado, liberado_producao) VALUES (2250, 'S-2250', 0, 1, 1);
INSERT INTO tipo_evento_esocial (id_tipo_evento_esocial, codigo, gerado_saneamento, liberado, liberado_producao) VALUES (2299, 'S-2299', 1, 1, 1);
INSERT INTO tipo_evento_esocial (id_tipo_evento_esocial, codigo, gerado_saneamento, liberado, liberado_producao) VALUES (2300, 'S-2300', 1, 1, 1);
INSERT INTO tipo_evento_esocial (id_tipo_evento_esocial, codigo, gerado_saneamento, liberado, liberado_producao) VALUES (2306, 'S-2306', 0, 1, 1);
INSERT INTO tipo_evento_esocial (id_tipo_evento_esocial, codigo, gerado_saneamento, liberado, liberado_producao) VALUES (3000, 'S-3000', 0, 1, 1);
COMMIT;
-- The Part A entry codes of the ECF's e-Lalur (M300) and e-Lacs (M350) tables, which the
-- M300 and M350 screens pick from and no screen registers
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'M300', '93', 'Outras Adições');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'M300', '168', 'Outras Exclusões');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'M300', '173', 'Compensação de Prejuízos Fiscais de Períodos Anteriores');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'M350', '93', 'Outras Adições');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'M350', '168', 'Outras Exclusões');
INSERT INTO secf_tabela_dinamica (id_secf_tabela_dinamica, tipo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'M350', '173', 'Compensação de Bases de Cálculo Negativas de Períodos Anteriores');
-- and the signatories' qualifications of the SPED files, which the ECF screen looks up by code (900, the
-- accountant) and the signatory lists offer
INSERT INTO funcao_assinante_sped (id_funcao_assinante_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '203', 'Diretor');
INSERT INTO funcao_assinante_sped (id_funcao_assinante_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '205', 'Administrador');
INSERT INTO funcao_assinante_sped (id_funcao_assinante_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '309', 'Procurador');
INSERT INTO funcao_assinante_sped (id_funcao_assinante_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '801', 'Empresário');
INSERT INTO funcao_assinante_sped (id_funcao_assinante_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '900', 'Contador');
INSERT INTO funcao_assinante_sped (id_funcao_assinante_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '999', 'Outros');
-- and the inventory's reasons of the SPED Fiscal (register H005, MOT_INV), which its screen lists
INSERT INTO mot_inventario_sped (id_mot_inventario_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '01', 'No final no período');
INSERT INTO mot_inventario_sped (id_mot_inventario_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '02', 'Na mudança de forma de tributação da mercadoria (ICMS)');
INSERT INTO mot_inventario_sped (id_mot_inventario_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '03', 'Na solicitação da baixa cadastral, paralisação temporária e outras situações');
INSERT INTO mot_inventario_sped (id_mot_inventario_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '04', 'Na alteração de regime de pagamento – condição do contribuinte');
INSERT INTO mot_inventario_sped (id_mot_inventario_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '05', 'Por determinação dos fiscos');
INSERT INTO mot_inventario_sped (id_mot_inventario_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '06', 'Para controle das mercadorias sujeitas ao regime de substituição tributária – restituição/ressarcimento/complementação');
COMMIT;
-- The production events' classifications, which the production-order event screen lists
-- and no screen of the menu registers
INSERT INTO classificacao_evt_os_pcp (id_classificacao_evt_os_pcp, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Produção');
INSERT INTO classificacao_evt_os_pcp (id_classificacao_evt_os_pcp, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Retrabalho');
COMMIT;
-- The CT-e's payment forms (the layout's forPag: paid, to pay, others), which the
-- sender/receiver freight screen and the CT-e import wizard offer and no screen registers
INSERT INTO forma_pagto_cte (id_forma_pagto_cte, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Pago');
INSERT INTO forma_pagto_cte (id_forma_pagto_cte, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'A pagar');
INSERT INTO forma_pagto_cte (id_forma_pagto_cte, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Outros');
-- the documents' situations (SPED's COD_SIT), which the CT-e generation looks up by code, the
-- CT-e's service kinds (the layout's tpServ), which the CT-e fiscal model screen offers, and its
-- emission kinds (tpEmis) with the company's active emission period, which no screen of the menu
-- registers
INSERT INTO situacao_documento (id_situacao_documento, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '00');
INSERT INTO situacao_documento (id_situacao_documento, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '01');
INSERT INTO situacao_documento (id_situacao_documento, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '02');
INSERT INTO situacao_documento (id_situacao_documento, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '03');
INSERT INTO situacao_documento (id_situacao_documento, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '04');
INSERT INTO situacao_documento (id_situacao_documento, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '05');
INSERT INTO situacao_documento (id_situacao_documento, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '06');
INSERT INTO situacao_documento (id_situacao_documento, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '07');
INSERT INTO situacao_documento (id_situacao_documento, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '08');
INSERT INTO tipo_servico_cte (id_tipo_servico_cte, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, 0);
INSERT INTO tipo_servico_cte (id_tipo_servico_cte, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, 1);
INSERT INTO tipo_servico_cte (id_tipo_servico_cte, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, 2);
INSERT INTO tipo_servico_cte (id_tipo_servico_cte, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, 3);
INSERT INTO tipo_servico_cte (id_tipo_servico_cte, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, 4);
INSERT INTO tipo_emissao_c_te (id_tipo_emissao_c_te, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, 1);
INSERT INTO tipo_emissao_c_te (id_tipo_emissao_c_te, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, 4);
INSERT INTO tipo_emissao_c_te (id_tipo_emissao_c_te, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, 5);
INSERT INTO tipo_emissao_c_te (id_tipo_emissao_c_te, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, 7);
INSERT INTO tipo_emissao_c_te (id_tipo_emissao_c_te, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, 8);
INSERT INTO periodo_emissao_c_te (id_periodo_emissao_c_te, ativo, id_empresa, id_tipo_emissao_c_te)
    SELECT NEXT VALUE FOR hibernate_sequence, 1, e.id_emp, t.id_tipo_emissao_c_te FROM empresa e, tipo_emissao_c_te t WHERE t.codigo = 1;
COMMIT;

-- The Simples Nacional table of Anexo I (LC 123/2006, Anexo I as of LC 155/2016): the
-- revenue bands with their nominal rate, deduction and the share of each tax, which the Simples
-- Nacional assessment looks up by annex and twelve months' revenue; no screen of the menu registers it.
INSERT INTO tabela_simples_nacional (id_tabela_simples_nacional, id_anexo_simples_nacional, faixa, valor_inicial, valor_final, aliquota, valor_deducao, perc_irpj, perc_csll, perc_cofins, perc_pis, perc_cpp, perc_ipi, perc_iss, perc_icms)
    SELECT NEXT VALUE FOR hibernate_sequence, a.id_anexo_simples_nacional, t.faixa, t.valor_inicial, t.valor_final, t.aliquota, t.valor_deducao, t.perc_irpj, t.perc_csll, t.perc_cofins, t.perc_pis, t.perc_cpp, 0, 0, t.perc_icms
    FROM anexo_simples_nacional a, (
        SELECT 1 faixa, 0.00 valor_inicial, 180000.00 valor_final, 4.00 aliquota, 0.00 valor_deducao, 5.50 perc_irpj, 3.50 perc_csll, 12.74 perc_cofins, 2.76 perc_pis, 41.50 perc_cpp, 34.00 perc_icms FROM rdb$database
        UNION ALL SELECT 2, 180000.01, 360000.00, 7.30, 5940.00, 5.50, 3.50, 12.74, 2.76, 41.50, 34.00 FROM rdb$database
        UNION ALL SELECT 3, 360000.01, 720000.00, 9.50, 13860.00, 5.50, 3.50, 12.74, 2.76, 42.00, 33.50 FROM rdb$database
        UNION ALL SELECT 4, 720000.01, 1800000.00, 10.70, 22500.00, 5.50, 3.50, 12.74, 2.76, 42.00, 33.50 FROM rdb$database
        UNION ALL SELECT 5, 1800000.01, 3600000.00, 14.30, 87300.00, 5.50, 3.50, 12.74, 2.76, 42.00, 33.50 FROM rdb$database
        UNION ALL SELECT 6, 3600000.01, 4800000.00, 19.00, 378000.00, 13.50, 10.00, 28.27, 6.13, 42.10, 0.00 FROM rdb$database) t
    WHERE a.descricao = 'Anexo I - Comércio';
-- the certificate configuration (type 1, a file certificate; 5 would mean no sending from this
-- machine), which the NF-e, NFC-e and exclusion screens read and no screen of the menu registers.
INSERT INTO configuracao_certificado (id_configuracao_certificado, tipo_certificado) VALUES (NEXT VALUE FOR hibernate_sequence, 1);
-- the seed company's own stock centre, available (type 1) for the balances that the stock and sales
-- screens offer, which the NFC-e options (and the stock screens) choose and no screen of the menu registers.
INSERT INTO centro_estoque (id_centro_estoque, descricao, ativo, tipo_centro_estoque, tipo_est_proprio_terceiros, id_empresa)
    SELECT FIRST 1 NEXT VALUE FOR hibernate_sequence, 'Geral', 1, 1, 0, e.id_emp FROM empresa e ORDER BY e.id_emp;
COMMIT;

-- The INSS employee tables of 2025 (minimum wage 1,518.00, ceiling 8,157.41) and of 2026
-- (minimum wage 1,621.00, ceiling 8,475.55) and the monthly IRRF table in force from May 2025 through
-- 2026, with their brackets, which the period opening, the termination and the RPA look up by payment
-- date; no screen of the menu registers them.
INSERT INTO tabela_inss (id_tabela_inss, data_inicial, data_final, vr_salario_minimo, vr_limite_maximo_inss) VALUES (NEXT VALUE FOR hibernate_sequence, '2025-01-01', '2025-12-31', 1518.00, 8157.41);
INSERT INTO item_tabela_inss (id_item_tabela_inss, id_tabela_inss, valor_ate, aliquota_inss)
    SELECT NEXT VALUE FOR hibernate_sequence, t.id_tabela_inss, f.valor_ate, f.aliquota
    FROM tabela_inss t, (
        SELECT 1518.00 valor_ate, 7.5 aliquota FROM rdb$database
        UNION ALL SELECT 2793.88, 9.0 FROM rdb$database
        UNION ALL SELECT 4190.83, 12.0 FROM rdb$database
        UNION ALL SELECT 8157.41, 14.0 FROM rdb$database) f
    WHERE t.data_inicial = '2025-01-01';
INSERT INTO tabela_inss (id_tabela_inss, data_inicial, data_final, vr_salario_minimo, vr_limite_maximo_inss) VALUES (NEXT VALUE FOR hibernate_sequence, '2026-01-01', '2026-12-31', 1621.00, 8475.55);
INSERT INTO item_tabela_inss (id_item_tabela_inss, id_tabela_inss, valor_ate, aliquota_inss)
    SELECT NEXT VALUE FOR hibernate_sequence, t.id_tabela_inss, f.valor_ate, f.aliquota
    FROM tabela_inss t, (
        SELECT 1621.00 valor_ate, 7.5 aliquota FROM rdb$database
        UNION ALL SELECT 2902.84, 9.0 FROM rdb$database
        UNION ALL SELECT 4354.27, 12.0 FROM rdb$database
        UNION ALL SELECT 8475.55, 14.0 FROM rdb$database) f
    WHERE t.data_inicial = '2026-01-01';
INSERT INTO tabela_irrf (id_tabela_irrf, data_inicial, data_final, vr_deducao_por_dependente, vr_minimo_a_descontar, valor_desconto_simplicado) VALUES (NEXT VALUE FOR hibernate_sequence, '2025-05-01', '2026-12-31', 189.59, 10.00, 607.20);
INSERT INTO item_tabela_irrf (id_item_tabela_irrf, id_tabela_irrf, valor_ate, aliquota, vr_deducao)
    SELECT NEXT VALUE FOR hibernate_sequence, t.id_tabela_irrf, f.valor_ate, f.aliquota, f.vr_deducao
    FROM tabela_irrf t, (
        SELECT 2428.80 valor_ate, 0.0 aliquota, 0.00 vr_deducao FROM rdb$database
        UNION ALL SELECT 2826.65, 7.5, 182.16 FROM rdb$database
        UNION ALL SELECT 3751.05, 15.0, 394.16 FROM rdb$database
        UNION ALL SELECT 4664.68, 22.5, 675.49 FROM rdb$database
        UNION ALL SELECT 999999999.99, 27.5, 896.00 FROM rdb$database) f
    WHERE t.data_inicial = '2025-05-01';
COMMIT;
-- The state's item codes (SP, DIPAM) of register 1400 that the SPED Fiscal's value-added
-- calculation reads from the tax options (farm products bought, transport services); no screen writes them
UPDATE opcoes_impostos SET config_reg1400_prod_agropec = 'SPDIPAM11', config_reg1400_serv_transporte = 'SPDIPAM22';
-- the SPED Contábil's referential charts (0000 COD_PLAN_REF, 1 to 9 as its screen's message lists), which
-- its screen lists and no screen registers, and the signatory qualification 001 (company's e-CNPJ) that it looks up
INSERT INTO ent_responsavel_pc_sped (id_ent_responsavel_pc_sped, codigo_responsavel, utiliza_ecd) VALUES (19001, '1', 1);
INSERT INTO ent_responsavel_pc_sped (id_ent_responsavel_pc_sped, codigo_responsavel, utiliza_ecd) VALUES (19002, '2', 1);
INSERT INTO ent_responsavel_pc_sped (id_ent_responsavel_pc_sped, codigo_responsavel, utiliza_ecd) VALUES (19003, '3', 1);
INSERT INTO ent_responsavel_pc_sped (id_ent_responsavel_pc_sped, codigo_responsavel, utiliza_ecd) VALUES (19004, '4', 1);
INSERT INTO ent_responsavel_pc_sped (id_ent_responsavel_pc_sped, codigo_responsavel, utiliza_ecd) VALUES (19005, '5', 1);
INSERT INTO ent_responsavel_pc_sped (id_ent_responsavel_pc_sped, codigo_responsavel, utiliza_ecd) VALUES (19006, '6', 1);
INSERT INTO ent_responsavel_pc_sped (id_ent_responsavel_pc_sped, codigo_responsavel, utiliza_ecd) VALUES (19007, '7', 1);
INSERT INTO ent_responsavel_pc_sped (id_ent_responsavel_pc_sped, codigo_responsavel, utiliza_ecd) VALUES (19008, '8', 1);
INSERT INTO ent_responsavel_pc_sped (id_ent_responsavel_pc_sped, codigo_responsavel, utiliza_ecd) VALUES (19009, '9', 1);
INSERT INTO funcao_assinante_sped (id_funcao_assinante_sped, codigo, descricao) VALUES (19010, '001', 'Signatário da ECD com e-CNPJ ou e-PJ');
-- the accounts' natures (ECD I050 COD_NAT: assets, liabilities, equity, result, memorandum, others), which the
-- chart's screen lists, the closing looks up (09) and no screen registers
INSERT INTO natureza_operaca_pc (id_natureza_operaca_pc, codigo) VALUES (19011, '01');
INSERT INTO natureza_operaca_pc (id_natureza_operaca_pc, codigo) VALUES (19012, '02');
INSERT INTO natureza_operaca_pc (id_natureza_operaca_pc, codigo) VALUES (19013, '03');
INSERT INTO natureza_operaca_pc (id_natureza_operaca_pc, codigo) VALUES (19014, '04');
INSERT INTO natureza_operaca_pc (id_natureza_operaca_pc, codigo) VALUES (19015, '05');
INSERT INTO natureza_operaca_pc (id_natureza_operaca_pc, codigo) VALUES (19016, '09');
COMMIT;

-- The monthly IRRF table in force from February 2024 to April 2025 (exemption up to
-- 2,259.20, simplified discount 564.80), with its brackets, which the period opening, the payroll
-- and the RPA look up by payment date; no screen of the menu registers it.
INSERT INTO tabela_irrf (id_tabela_irrf, data_inicial, data_final, vr_deducao_por_dependente, vr_minimo_a_descontar, valor_desconto_simplicado) VALUES (17001, '2024-02-01', '2025-04-30', 189.59, 10.00, 564.80);
INSERT INTO item_tabela_irrf (id_item_tabela_irrf, id_tabela_irrf, valor_ate, aliquota, vr_deducao) VALUES (17002, 17001, 2259.20, 0.0, 0.00);
INSERT INTO item_tabela_irrf (id_item_tabela_irrf, id_tabela_irrf, valor_ate, aliquota, vr_deducao) VALUES (17003, 17001, 2826.65, 7.5, 169.44);
INSERT INTO item_tabela_irrf (id_item_tabela_irrf, id_tabela_irrf, valor_ate, aliquota, vr_deducao) VALUES (17004, 17001, 3751.05, 15.0, 381.44);
INSERT INTO item_tabela_irrf (id_item_tabela_irrf, id_tabela_irrf, valor_ate, aliquota, vr_deducao) VALUES (17005, 17001, 4664.68, 22.5, 662.77);
INSERT INTO item_tabela_irrf (id_item_tabela_irrf, id_tabela_irrf, valor_ate, aliquota, vr_deducao) VALUES (17006, 17001, 999999999.99, 27.5, 896.00);
COMMIT;

-- The two lot statuses the lot look-ups and releases tell apart (lote_bloqueado 0 frees
-- the lot, 1 blocks it); a product takes one of them and no screen of the menu registers them.
INSERT INTO status_lote_fabricacao (id_status_lote_fabricacao, lote_bloqueado) VALUES (23001, 0);
INSERT INTO status_lote_fabricacao (id_status_lote_fabricacao, lote_bloqueado) VALUES (23002, 1);
COMMIT;

-- The counter-sale closing's payment form (cash, one instalment), which the closing lists
-- by description and no screen of the menu registers
INSERT INTO formas_pag_cupom_fiscal (id_formas_pag_cupom_fiscal, descricao, nr_parcelas, perc_acrescimo, perc_desconto) VALUES (22001, 'Dinheiro', 1, 0, 0);
COMMIT;

-- Reference rows that no screen registers: a second condition of use of the correction
-- letter (its screen takes the second row; the NF-e event schema fixes the text of xCondUso), the
-- chart of accounts' classifications, the ECD's DRE group indicator (its screen asks to call the
-- support); the company's accounting options point at its result centre, which a manual posting takes
INSERT INTO condicao_uso_evt_n_fe (id_condicao_uso_evt_n_fe, conteudo) VALUES (20001, 'A Carta de Correcao e disciplinada pelo paragrafo 1o-A do art. 7o do Convenio S/N, de 15 de dezembro de 1970 e pode ser utilizada para regularizacao de erro ocorrido na emissao de documento fiscal, desde que o erro nao esteja relacionado com: I - as variaveis que determinam o valor do imposto tais como: base de calculo, aliquota, diferenca de preco, quantidade, valor da operacao ou da prestacao; II - a correcao de dados cadastrais que implique mudanca do remetente ou do destinatario; III - a data de emissao ou de saida.');
INSERT INTO classificacao_plano_conta (id_classificacao_plano_conta, codigo, descricao) VALUES (20011, 'R', 'Receita');
INSERT INTO classificacao_plano_conta (id_classificacao_plano_conta, codigo, descricao) VALUES (20012, 'D', 'Despesa');
UPDATE opcoes_contabeis_emp SET id_centro_resultado_cont_fin = (SELECT MIN(id_centro_resultado_cont_fin) FROM centro_resultado_cont_fin);
COMMIT;

-- The CT-e web service addresses of SP, normal emission (no screen registers them; the
-- send says to call the support): they point at this machine, where the Sefaz stand-in answers
INSERT INTO conf_conexao_c_te_uf (id_conf_conexao_c_te_uf, id_tipo_emissao_c_te, id_unidade_federativa, url_recepcao_hom, url_recepcao_prod, url_ret_recepcao_hom, url_ret_recepcao_prod, url_status_serv_hom, url_status_serv_prod, url_cons_protocolo_hom, url_cons_protocolo_prod, url_cancelamento_hom, url_cancelamento_prod, url_inutilizacao_hom, url_inutilizacao_prod, url_qr_code) VALUES (23001, (SELECT id_tipo_emissao_c_te FROM tipo_emissao_c_te WHERE codigo = 1), (SELECT id_unidade_federativa FROM unidade_federativa WHERE sigla = 'SP'), 'http://localhost/cte/recepcao', 'http://localhost/cte/recepcao', 'http://localhost/cte/retrecepcao', 'http://localhost/cte/retrecepcao', 'http://localhost/cte/statusservico', 'http://localhost/cte/statusservico', 'http://localhost/cte/consulta', 'http://localhost/cte/consulta', 'http://localhost/cte/evento', 'http://localhost/cte/evento', 'http://localhost/cte/inutilizacao', 'http://localhost/cte/inutilizacao', 'http://localhost/cte/qrcode');
COMMIT;

-- An order item's situation, open to the seed group, and a product subspecies; the
-- counter-sale options tie the one to the other and no screen of the menu registers either
INSERT INTO situacao_item_pedido (id_situacao_item_pedido) VALUES (22011);
INSERT INTO situacao_item_pedido_grupo (id_situacao_item_pedido, id_grupo) SELECT 22011, id_grupo FROM grupo;
INSERT INTO sub_especie (id_sub_especie, nome) VALUES (22012, 'Geral');
COMMIT;

-- What screens ask for on opening and no screen of the menu registers or writes into the options:
-- a sales campaign and a prospection type, which the person prospection screen lists (only active ones);
-- the accounting options' management account for third-party cheques (the cheque-batch screen), the
-- general account seeded above; the situation that the order unification gives the unified orders,
-- which the billing options hold
INSERT INTO campanha_vendas (id_campanha_vendas, descricao, ativo) VALUES (15001, 'Geral', 1);
INSERT INTO tipo_prospeccao_venda (id_tipo_prospeccao_venda, descricao, ativo) VALUES (15002, 'Geral', 1);
UPDATE opcoes_contabeis SET id_plano_cheque_terceir_gerenci = (SELECT id_plano_conta_gerencial FROM plano_conta_gerencial WHERE codigo = '0100000000000000');
INSERT INTO situacao_pedidos (id_situacao_pedidos, descricao, nr_ordem, cancelar_titulos, bloqueio_pedido_por_situacao, bloqueio_expedicao_por_situacao, nao_utilizar_expedicao, gerar_financeiro_nf_ce, bloqueio_reserva_estoque, bloqueio_alt_exc_pedido_otimiza)
    VALUES (15003, 'Pedido Unificado', 1, 0, 0, 0, 0, 0, 0, 0);
UPDATE opcoes_faturamento SET id_situacao_pedidos_unif = 15003;
COMMIT;

-- The INSS employee table of 2024 (minimum wage 1,412.00, ceiling 7,786.02), with its
-- brackets, which the period opening, the payroll and the RPA look up by payment date; no screen
-- of the menu registers it.
INSERT INTO tabela_inss (id_tabela_inss, data_inicial, data_final, vr_salario_minimo, vr_limite_maximo_inss) VALUES (17007, '2024-01-01', '2024-12-31', 1412.00, 7786.02);
INSERT INTO item_tabela_inss (id_item_tabela_inss, id_tabela_inss, valor_ate, aliquota_inss) VALUES (17008, 17007, 1412.00, 7.5);
INSERT INTO item_tabela_inss (id_item_tabela_inss, id_tabela_inss, valor_ate, aliquota_inss) VALUES (17009, 17007, 2666.68, 9.0);
INSERT INTO item_tabela_inss (id_item_tabela_inss, id_tabela_inss, valor_ate, aliquota_inss) VALUES (17010, 17007, 4000.03, 12.0);
INSERT INTO item_tabela_inss (id_item_tabela_inss, id_tabela_inss, valor_ate, aliquota_inss) VALUES (17011, 17007, 7786.02, 14.0);
COMMIT;

-- The kinds of contract termination with the TRCT's termination codes (Portaria MTE
-- 1.057/2012), which the termination kinds' screen looks up and the FGTS listing prints; no
-- screen of the menu registers them.
INSERT INTO tipo_recisao_contratual (id_tipo_recisao_contratual, codigo, descricao) VALUES (17012, 'SJ2', 'Despedida sem justa causa, pelo empregador');
INSERT INTO tipo_recisao_contratual (id_tipo_recisao_contratual, codigo, descricao) VALUES (17013, 'JC2', 'Despedida por justa causa, pelo empregador');
INSERT INTO tipo_recisao_contratual (id_tipo_recisao_contratual, codigo, descricao) VALUES (17014, 'RA2', 'Rescisão antecipada, pelo empregador, do contrato por prazo determinado');
INSERT INTO tipo_recisao_contratual (id_tipo_recisao_contratual, codigo, descricao) VALUES (17015, 'FE2', 'Falecimento do empregador individual sem continuidade da empresa');
INSERT INTO tipo_recisao_contratual (id_tipo_recisao_contratual, codigo, descricao) VALUES (17016, 'FE1', 'Falecimento do empregador individual, por opção do empregado');
INSERT INTO tipo_recisao_contratual (id_tipo_recisao_contratual, codigo, descricao) VALUES (17017, 'RI2', 'Rescisão indireta');
INSERT INTO tipo_recisao_contratual (id_tipo_recisao_contratual, codigo, descricao) VALUES (17018, 'SJ1', 'Rescisão contratual a pedido do empregado');
INSERT INTO tipo_recisao_contratual (id_tipo_recisao_contratual, codigo, descricao) VALUES (17019, 'RA1', 'Rescisão antecipada, pelo empregado, do contrato por prazo determinado');
INSERT INTO tipo_recisao_contratual (id_tipo_recisao_contratual, codigo, descricao) VALUES (17020, 'PD0', 'Extinção normal do contrato por prazo determinado');
INSERT INTO tipo_recisao_contratual (id_tipo_recisao_contratual, codigo, descricao) VALUES (17021, 'FT1', 'Falecimento do empregado');
INSERT INTO tipo_recisao_contratual (id_tipo_recisao_contratual, codigo, descricao) VALUES (17022, 'CR0', 'Rescisão por culpa recíproca');
INSERT INTO tipo_recisao_contratual (id_tipo_recisao_contratual, codigo, descricao) VALUES (17023, 'FM0', 'Rescisão por força maior');
COMMIT;

-- The eSocial kinds of notice of dismissal (S-2250 tpAvPrevio: 1 two hours a day less,
-- 2 calendar days less, 3 rural, a day a week less, 4 given by the employee), which the notice
-- screen lists and no screen of the menu registers.
INSERT INTO esoc_tipo_aviso_previo (id_esoc_tipo_aviso_previo, codigo) VALUES (17024, '1');
INSERT INTO esoc_tipo_aviso_previo (id_esoc_tipo_aviso_previo, codigo) VALUES (17025, '2');
INSERT INTO esoc_tipo_aviso_previo (id_esoc_tipo_aviso_previo, codigo) VALUES (17026, '3');
INSERT INTO esoc_tipo_aviso_previo (id_esoc_tipo_aviso_previo, codigo) VALUES (17027, '4');
COMMIT;

-- The DIRF event types (the layout's register codes), which the DIRF file and the income
-- report look up by code (the taxable one, RTRT, by id 1 too) and no screen of the menu registers.
INSERT INTO tipo_evento_dirf (id_tipo_evento_dirf, codigo, descricao, informar_plano_saude) VALUES (1, 'RTRT', 'Rendimentos tributáveis - rendimento tributável', 0);
INSERT INTO tipo_evento_dirf (id_tipo_evento_dirf, codigo, descricao, informar_plano_saude) VALUES (17028, 'RTPO', 'Rendimentos tributáveis - dedução - previdência oficial', 0);
INSERT INTO tipo_evento_dirf (id_tipo_evento_dirf, codigo, descricao, informar_plano_saude) VALUES (17029, 'RTPP', 'Rendimentos tributáveis - dedução - previdência privada', 0);
INSERT INTO tipo_evento_dirf (id_tipo_evento_dirf, codigo, descricao, informar_plano_saude) VALUES (17030, 'RTDP', 'Rendimentos tributáveis - dedução - dependentes', 0);
INSERT INTO tipo_evento_dirf (id_tipo_evento_dirf, codigo, descricao, informar_plano_saude) VALUES (17031, 'RTPA', 'Rendimentos tributáveis - dedução - pensão alimentícia', 0);
INSERT INTO tipo_evento_dirf (id_tipo_evento_dirf, codigo, descricao, informar_plano_saude) VALUES (17032, 'RTIRF', 'Rendimentos tributáveis - imposto sobre a renda retido na fonte', 0);
INSERT INTO tipo_evento_dirf (id_tipo_evento_dirf, codigo, descricao, informar_plano_saude) VALUES (17033, 'CJAC', 'Compensação de imposto por decisão judicial - ano-calendário', 0);
INSERT INTO tipo_evento_dirf (id_tipo_evento_dirf, codigo, descricao, informar_plano_saude) VALUES (17034, 'CJAA', 'Compensação de imposto por decisão judicial - anos anteriores', 0);
INSERT INTO tipo_evento_dirf (id_tipo_evento_dirf, codigo, descricao, informar_plano_saude) VALUES (17035, 'ESRT', 'Exigibilidade suspensa - rendimento tributável', 0);
INSERT INTO tipo_evento_dirf (id_tipo_evento_dirf, codigo, descricao, informar_plano_saude) VALUES (17036, 'ESPO', 'Exigibilidade suspensa - previdência oficial', 0);
INSERT INTO tipo_evento_dirf (id_tipo_evento_dirf, codigo, descricao, informar_plano_saude) VALUES (17037, 'ESPP', 'Exigibilidade suspensa - previdência privada', 0);
INSERT INTO tipo_evento_dirf (id_tipo_evento_dirf, codigo, descricao, informar_plano_saude) VALUES (17038, 'ESDP', 'Exigibilidade suspensa - dependentes', 0);
INSERT INTO tipo_evento_dirf (id_tipo_evento_dirf, codigo, descricao, informar_plano_saude) VALUES (17039, 'ESPA', 'Exigibilidade suspensa - pensão alimentícia', 0);
INSERT INTO tipo_evento_dirf (id_tipo_evento_dirf, codigo, descricao, informar_plano_saude) VALUES (17040, 'ESIR', 'Exigibilidade suspensa - imposto sobre a renda retido na fonte', 0);
INSERT INTO tipo_evento_dirf (id_tipo_evento_dirf, codigo, descricao, informar_plano_saude) VALUES (17041, 'ESDJ', 'Exigibilidade suspensa - depósito judicial', 0);
INSERT INTO tipo_evento_dirf (id_tipo_evento_dirf, codigo, descricao, informar_plano_saude) VALUES (17042, 'RIDAC', 'Rendimentos isentos - diárias e ajuda de custo', 0);
INSERT INTO tipo_evento_dirf (id_tipo_evento_dirf, codigo, descricao, informar_plano_saude) VALUES (17043, 'RIIRP', 'Rendimentos isentos - indenizações por rescisão de contrato de trabalho, inclusive PDV', 0);
INSERT INTO tipo_evento_dirf (id_tipo_evento_dirf, codigo, descricao, informar_plano_saude) VALUES (17044, 'RIAP', 'Rendimentos isentos - abono pecuniário', 0);
INSERT INTO tipo_evento_dirf (id_tipo_evento_dirf, codigo, descricao, informar_plano_saude) VALUES (17045, 'RIMOG', 'Rendimentos isentos - pensão, aposentadoria ou reforma por moléstia grave', 0);
INSERT INTO tipo_evento_dirf (id_tipo_evento_dirf, codigo, descricao, informar_plano_saude) VALUES (17046, 'RIP65', 'Rendimentos isentos - parcela isenta de aposentadoria de maiores de 65 anos', 0);
INSERT INTO tipo_evento_dirf (id_tipo_evento_dirf, codigo, descricao, informar_plano_saude) VALUES (17047, 'RIVC', 'Rendimentos isentos - valores pagos a titular ou sócio de ME/EPP', 0);
INSERT INTO tipo_evento_dirf (id_tipo_evento_dirf, codigo, descricao, informar_plano_saude) VALUES (17048, 'RIBMR', 'Rendimentos isentos - bolsa de médico residente', 0);
INSERT INTO tipo_evento_dirf (id_tipo_evento_dirf, codigo, descricao, informar_plano_saude) VALUES (17049, 'RIL96', 'Rendimentos isentos - lucros e dividendos apurados a partir de 1996', 0);
INSERT INTO tipo_evento_dirf (id_tipo_evento_dirf, codigo, descricao, informar_plano_saude) VALUES (17050, 'RIPTS', 'Rendimentos isentos - RIPTS', 0);
INSERT INTO tipo_evento_dirf (id_tipo_evento_dirf, codigo, descricao, informar_plano_saude) VALUES (17051, 'RIO', 'Rendimentos isentos - outros', 0);
INSERT INTO tipo_evento_dirf (id_tipo_evento_dirf, codigo, descricao, informar_plano_saude) VALUES (17052, 'PSE', 'Plano privado de assistência à saúde', 1);
COMMIT;

-- The CAGED movement kinds, the eSocial kinds of admission (S-2200 tpAdmissao) and its
-- indicatives (indAdmissao), which the collaborator transfer's combos list and no screen of the
-- menu registers.
INSERT INTO afastamento_caged (id_afastamento_caged, codigo, descricao) VALUES (17053, '10', 'Primeiro emprego');
INSERT INTO afastamento_caged (id_afastamento_caged, codigo, descricao) VALUES (17054, '20', 'Reemprego');
INSERT INTO afastamento_caged (id_afastamento_caged, codigo, descricao) VALUES (17055, '25', 'Contrato por prazo determinado');
INSERT INTO afastamento_caged (id_afastamento_caged, codigo, descricao) VALUES (17056, '35', 'Reintegração');
INSERT INTO afastamento_caged (id_afastamento_caged, codigo, descricao) VALUES (17057, '70', 'Transferência de entrada');
INSERT INTO afastamento_caged (id_afastamento_caged, codigo, descricao) VALUES (17058, '31', 'Dispensa sem justa causa');
INSERT INTO afastamento_caged (id_afastamento_caged, codigo, descricao) VALUES (17059, '32', 'Dispensa por justa causa');
INSERT INTO afastamento_caged (id_afastamento_caged, codigo, descricao) VALUES (17060, '40', 'A pedido (espontâneo)');
INSERT INTO afastamento_caged (id_afastamento_caged, codigo, descricao) VALUES (17061, '43', 'Término de contrato por prazo determinado');
INSERT INTO afastamento_caged (id_afastamento_caged, codigo, descricao) VALUES (17062, '45', 'Término de contrato');
INSERT INTO afastamento_caged (id_afastamento_caged, codigo, descricao) VALUES (17063, '50', 'Aposentadoria');
INSERT INTO afastamento_caged (id_afastamento_caged, codigo, descricao) VALUES (17064, '60', 'Morte');
INSERT INTO afastamento_caged (id_afastamento_caged, codigo, descricao) VALUES (17065, '80', 'Transferência de saída');
INSERT INTO esoc_tipo_admissao (id_esoc_tipo_admissao, codigo, descricao) VALUES (17066, '1', 'Admissão');
INSERT INTO esoc_tipo_admissao (id_esoc_tipo_admissao, codigo, descricao) VALUES (17067, '2', 'Transferência de empresa do mesmo grupo econômico');
INSERT INTO esoc_tipo_admissao (id_esoc_tipo_admissao, codigo, descricao) VALUES (17068, '3', 'Transferência de empresa consorciada ou de consórcio');
INSERT INTO esoc_tipo_admissao (id_esoc_tipo_admissao, codigo, descricao) VALUES (17069, '4', 'Transferência por sucessão, incorporação, cisão ou fusão');
INSERT INTO esoc_tipo_admissao (id_esoc_tipo_admissao, codigo, descricao) VALUES (17070, '5', 'Transferência do empregado doméstico na mesma unidade familiar');
INSERT INTO esoc_tipo_admissao (id_esoc_tipo_admissao, codigo, descricao) VALUES (17071, '6', 'Mudança de CPF');
INSERT INTO esoc_tipo_admissao (id_esoc_tipo_admissao, codigo, descricao) VALUES (17072, '7', 'Transferência de empresa sucedida inapta por inexistência de fato');
INSERT INTO esoc_indicativo_admissao (id_esoc_indicativo_admissao, codigo, descricao) VALUES (17073, '1', 'Normal');
INSERT INTO esoc_indicativo_admissao (id_esoc_indicativo_admissao, codigo, descricao) VALUES (17074, '2', 'Decorrente de ação fiscal');
INSERT INTO esoc_indicativo_admissao (id_esoc_indicativo_admissao, codigo, descricao) VALUES (17075, '3', 'Decorrente de decisão judicial');
COMMIT;

-- What the code reads and no screen of the menu writes or registers: the asset options'
-- ICMS incidences (CST codes, separated by semicolons) whose outputs make the CIAP coefficient
-- (LC 87/1996, art. 20, par. 5), every output's and the taxed outputs', read on the CIAP screen's
-- "Calcular"; a group of order situations, which the order situation maintenance lists on opening
UPDATE opcoes_patrimonio SET incidencia_icms_totais = '000;010;020;030;040;041;050;051;060;070;090', incidencia_icms_trib = '000;010;020;070;090';
INSERT INTO grupo_de_situacoes (id_grupo_de_situacoes) VALUES (15004);
COMMIT;

-- The freight natures of EFD-Contribuições (IND_NAT_FRT), which the transport duplicate's
-- item and the CT-e import list and no screen of the menu registers.
INSERT INTO natureza_frete (id_natureza_frete, codigo, descricao) VALUES (20021, '0', 'Operações de vendas, com ônus suportado pelo estabelecimento vendedor');
INSERT INTO natureza_frete (id_natureza_frete, codigo, descricao) VALUES (20022, '1', 'Operações de vendas, com ônus suportado pelo adquirente');
INSERT INTO natureza_frete (id_natureza_frete, codigo, descricao) VALUES (20023, '2', 'Operações de compras (bens para revenda, matérias-prima e outros produtos, geradores de crédito)');
INSERT INTO natureza_frete (id_natureza_frete, codigo, descricao) VALUES (20024, '3', 'Operações de compras (bens para revenda, matérias-prima e outros produtos, não geradores de crédito)');
INSERT INTO natureza_frete (id_natureza_frete, codigo, descricao) VALUES (20025, '4', 'Transferência de produtos acabados entre estabelecimentos da pessoa jurídica');
INSERT INTO natureza_frete (id_natureza_frete, codigo, descricao) VALUES (20026, '5', 'Transferência de produtos em elaboração entre estabelecimentos da pessoa jurídica');
INSERT INTO natureza_frete (id_natureza_frete, codigo, descricao) VALUES (20027, '9', 'Outras');
COMMIT;

-- The seed company's address in the seeded city, which the return of a counter sale,
-- the notes' emitter and the CT-e read through the company's person; the seeded group of order
-- situations holding the seeded situation, which the order situation maintenance filters by
INSERT INTO endereco (id_endereco, cep, logradouro, numero, bairro, id_cidade)
    SELECT 22021, '01001000', 'Praça da Sé', '1', 'Sé', id_cidade FROM cidade WHERE cod_ibge_completo = '3550308';
UPDATE pessoa SET id_endereco = 22021 WHERE id_pessoa = (SELECT MIN(id_pessoa) FROM empresa);
INSERT INTO item_grupo_de_situacoes (id_item_grupo_de_situacoes, id_situacao_pedidos, id_grupo_de_situacoes) VALUES (22022, 15003, 15004);
COMMIT;

-- The bank data that the collection remittance reads and no screen of the menu registers:
-- a branch of the seeded Itaú (341), a bank account on it, a collection wallet on that account, the
-- bank's CNAB configuration (240 positions, the title's own number) and the collection movement
-- codes of the layout that the remittance screens' "Tipo Remessa" combos list for it
INSERT INTO agencia_valor (id_agencia_valor, nr_agencia, dv_agencia, id_instituicao_valor, id_empresa)
    SELECT 35001, '1234', '5', id_instituicao_valores, (SELECT MIN(id_emp) FROM empresa) FROM instituicao_valores WHERE nr_banco = '341';
INSERT INTO conta_valores (id_conta_valores, descricao, ativo, vlr_maximo_cheque, id_agencia_valor, nr_conta, dv_conta)
    VALUES (35002, 'Itaú 1234-5 / 12345-6', 1, 0, 35001, '12345', '6');
INSERT INTO carteira_cobranca (id_carteira_cobranca, nome, ativo, dias_conpensacao, id_conta_valor, id_situacao_cobranca, codigo_carteira, nosso_numero_inicial)
    SELECT 35003, 'Cobrança Itaú', 1, 1, 35002, MIN(id_situacao_cobraca), '1', '1' FROM situacao_cobranca WHERE tipo_cobranca = 0;
INSERT INTO configuracao_cnab (id_configuracao_cnab, id_instituicao_valores, numero_posicoes, tipo_numero_titulo)
    SELECT 35004, id_instituicao_valores, 240, 0 FROM instituicao_valores WHERE nr_banco = '341';
INSERT INTO tipo_remessa_cnab (id_tipo_remessa_cnab, codigo, observacao, id_configuracao_cnab) VALUES (35005, '01', 'Entrada de títulos', 35004);
INSERT INTO tipo_remessa_cnab (id_tipo_remessa_cnab, codigo, observacao, id_configuracao_cnab) VALUES (35006, '02', 'Pedido de baixa', 35004);
INSERT INTO tipo_remessa_cnab (id_tipo_remessa_cnab, codigo, observacao, id_configuracao_cnab) VALUES (35007, '06', 'Alteração de vencimento', 35004);
COMMIT;

-- The sales chain's reference rows no screen registers: the NF-e purposes (finNFe), whose
-- identifier is their code in the layout (1 normal, 2 complementary, 3 adjustment, 4 return), which
-- the nature of operation offers and the invoice lot requires; the billing options that the
-- invoicing reads: whether an order's titles are made again from its note (no) and the NF-e version
INSERT INTO finalidade_em_n_fe (id_finalidade_em_n_fe) VALUES (1);
INSERT INTO finalidade_em_n_fe (id_finalidade_em_n_fe) VALUES (2);
INSERT INTO finalidade_em_n_fe (id_finalidade_em_n_fe) VALUES (3);
INSERT INTO finalidade_em_n_fe (id_finalidade_em_n_fe) VALUES (4);
UPDATE opcoes_faturamento SET nao_permitir_alterar_titulo_ped = 0, id_versao_n_fe = (SELECT id_versao_n_fe FROM versao_n_fe WHERE codigo = '4.00');
COMMIT;


-- The eSocial rubric kinds (tpRubr: 1 earning, 2 discount, 3 informative, 4 deducting
-- informative) and the IRRF incidence codes of its table 21 (identifier = code: 0 not taxable, 1 not
-- taxable by treaty, 9 others, 11-14 monthly pay, 13th salary, holidays, profit sharing, 31-34 their
-- withholdings, 41-43 and 46-48 official and private pension deductions, 51-54 alimony), which an
-- event's calculation types take on its screen, the payslip and the payroll's INSS read, and no screen
-- of the menu registers
INSERT INTO esoc_tipo_rubrica (id_esoc_tipo_rubrica, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '1');
INSERT INTO esoc_tipo_rubrica (id_esoc_tipo_rubrica, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '2');
INSERT INTO esoc_tipo_rubrica (id_esoc_tipo_rubrica, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '3');
INSERT INTO esoc_tipo_rubrica (id_esoc_tipo_rubrica, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '4');
-- the payroll's kinds of calculation are earnings (1), as the payroll closing sums their rubrics
UPDATE tipo_calculo SET id_esoc_tipo_rubrica = (SELECT id_esoc_tipo_rubrica FROM esoc_tipo_rubrica WHERE codigo = '1');
INSERT INTO esoc_rubrica_irrf (id_esoc_rubrica_irrf) VALUES (0);
INSERT INTO esoc_rubrica_irrf (id_esoc_rubrica_irrf) VALUES (1);
INSERT INTO esoc_rubrica_irrf (id_esoc_rubrica_irrf) VALUES (9);
INSERT INTO esoc_rubrica_irrf (id_esoc_rubrica_irrf) VALUES (11);
INSERT INTO esoc_rubrica_irrf (id_esoc_rubrica_irrf) VALUES (12);
INSERT INTO esoc_rubrica_irrf (id_esoc_rubrica_irrf) VALUES (13);
INSERT INTO esoc_rubrica_irrf (id_esoc_rubrica_irrf) VALUES (14);
INSERT INTO esoc_rubrica_irrf (id_esoc_rubrica_irrf) VALUES (31);
INSERT INTO esoc_rubrica_irrf (id_esoc_rubrica_irrf) VALUES (32);
INSERT INTO esoc_rubrica_irrf (id_esoc_rubrica_irrf) VALUES (33);
INSERT INTO esoc_rubrica_irrf (id_esoc_rubrica_irrf) VALUES (34);
INSERT INTO esoc_rubrica_irrf (id_esoc_rubrica_irrf) VALUES (41);
INSERT INTO esoc_rubrica_irrf (id_esoc_rubrica_irrf) VALUES (42);
INSERT INTO esoc_rubrica_irrf (id_esoc_rubrica_irrf) VALUES (43);
INSERT INTO esoc_rubrica_irrf (id_esoc_rubrica_irrf) VALUES (46);
INSERT INTO esoc_rubrica_irrf (id_esoc_rubrica_irrf) VALUES (47);
INSERT INTO esoc_rubrica_irrf (id_esoc_rubrica_irrf) VALUES (48);
INSERT INTO esoc_rubrica_irrf (id_esoc_rubrica_irrf) VALUES (51);
INSERT INTO esoc_rubrica_irrf (id_esoc_rubrica_irrf) VALUES (52);
INSERT INTO esoc_rubrica_irrf (id_esoc_rubrica_irrf) VALUES (53);
INSERT INTO esoc_rubrica_irrf (id_esoc_rubrica_irrf) VALUES (54);
COMMIT;

-- The RH company's union-dues event (EmpresaRh.tipoCalculoContSind), by which the
-- collaborator's CTPS update report finds the union dues paid, and which no screen of the menu
-- registers: the discount "Contribuição Sindical", one day of salary, in the monthly payroll
SET TERM ^ ;

EXECUTE BLOCK AS
    DECLARE id_evento BIGINT;
    DECLARE id_tipo BIGINT;
BEGIN
    id_evento = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO evento (id_evento, codigo, descricao, tipo_evento, formula)
        VALUES (:id_evento, 9001, 'Contribuição Sindical', 1, '@salario@/30');
    id_tipo = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO tipo_calculo_evento (id_tipo_calculo_evento, id_evento, id_tipo_calculo, incidencia_inss, incidencia_irrf, incidencia_fgts, media13_salario, media_ferias, media_aviso_previo, media_afastamentos, converter_rerencia_hora, id_esoc_tipo_rubrica)
        SELECT :id_tipo, :id_evento, id_tipo_calculo, 0, 0, 0, 0, 0, 0, 0, 0, (SELECT id_esoc_tipo_rubrica FROM esoc_tipo_rubrica WHERE codigo = '2')
        FROM tipo_calculo WHERE descricao = 'Folha de Pagamento';
    UPDATE empresa_rh SET id_tipo_calculo_cont_sind = :id_tipo;
END^

SET TERM ; ^
COMMIT;

-- the purposes of a person's bank account, which the bank accounts screen requires and no screen of
-- the menu registers: 00 the account of the CNAB direct debit (the debit authorization remittance
-- looks it up by this code), 01 any other (salary, payments)
INSERT INTO classificacao_conta_bancaria (id_classificacao_conta_bancaria, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '00');
INSERT INTO classificacao_conta_bancaria (id_classificacao_conta_bancaria, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '01');
COMMIT;

-- the RAIS kinds of admission, which the employee screen offers, its registration sheet prints and
-- no screen of the menu registers
INSERT INTO tipo_admissao_rais (id_tipo_admissao_rais, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Primeiro emprego');
INSERT INTO tipo_admissao_rais (id_tipo_admissao_rais, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Reemprego');
INSERT INTO tipo_admissao_rais (id_tipo_admissao_rais, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Transferência com ônus para a cedente');
INSERT INTO tipo_admissao_rais (id_tipo_admissao_rais, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Transferência sem ônus para a cedente');
INSERT INTO tipo_admissao_rais (id_tipo_admissao_rais, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Reintegração');
-- The kinds of occurrence of an admission's event (EnumConstTipoOcorrenciaEvtColaborador: 0 every
-- month, 1 a period, 2 a month a year), which Parametrizacao Eventos Admissao offers and no screen registers
INSERT INTO tipo_evento_admissao (id_tipo_evento_admissao, descricao, tipo_ocorrencia) VALUES (NEXT VALUE FOR hibernate_sequence, 'Todo Mês', 0);
INSERT INTO tipo_evento_admissao (id_tipo_evento_admissao, descricao, tipo_ocorrencia) VALUES (NEXT VALUE FOR hibernate_sequence, 'Período', 1);
INSERT INTO tipo_evento_admissao (id_tipo_evento_admissao, descricao, tipo_ocorrencia) VALUES (NEXT VALUE FOR hibernate_sequence, 'Mês Específico', 2);
-- the BIs' output formats, which the BI screen offers by type (ConstEnumFormImprBI) and no screen registers
INSERT INTO formato_geracao_bi (id_formato_geracao_bi, tipo, liberar_web) VALUES (NEXT VALUE FOR hibernate_sequence, 0, 1);
INSERT INTO formato_geracao_bi (id_formato_geracao_bi, tipo, liberar_web) VALUES (NEXT VALUE FOR hibernate_sequence, 1, 1);
INSERT INTO formato_geracao_bi (id_formato_geracao_bi, tipo, liberar_web) VALUES (NEXT VALUE FOR hibernate_sequence, 2, 1);
COMMIT;

-- The CIAP movement types (the codes of the CIAP's register G125 by which the CIAP
-- calculation and the depreciation screen know them: SI initial balance, IM a main asset, IA a
-- component, CI a component's conclusion, MC from current assets, BA the end of an asset's
-- appropriation), which no screen of the menu registers
INSERT INTO tipo_movimentacao_ciap_bem (id_tipo_movimentacao_ciap_bem, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, 'SI');
INSERT INTO tipo_movimentacao_ciap_bem (id_tipo_movimentacao_ciap_bem, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, 'IM');
INSERT INTO tipo_movimentacao_ciap_bem (id_tipo_movimentacao_ciap_bem, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, 'IA');
INSERT INTO tipo_movimentacao_ciap_bem (id_tipo_movimentacao_ciap_bem, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, 'CI');
INSERT INTO tipo_movimentacao_ciap_bem (id_tipo_movimentacao_ciap_bem, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, 'MC');
INSERT INTO tipo_movimentacao_ciap_bem (id_tipo_movimentacao_ciap_bem, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, 'BA');
COMMIT;

-- The payroll's financial setting of the seed company, which the payroll's titles and its
-- accounting integration look up by cost centre, payroll calculation type and kind of collaborator,
-- and which no screen of the menu registers: the cost centre "Geral", each calculation type and each
-- kind of employee that the employee screen offers, to the seed's managerial account
INSERT INTO parametrizacao_financeira_folha (id_parametrizacao_financeira_fo, id_centro_custo, id_tipo_calculo, id_tipo_colaborador, id_plano_conta_gerencial)
    SELECT NEXT VALUE FOR hibernate_sequence, c.id_centro_custo, t.id_tipo_calculo, k.id_tipo_colaborador, g.id_plano_conta_gerencial
    FROM centro_custo c, tipo_calculo t, tipo_colaborador k, plano_conta_gerencial g
    WHERE c.codigo = '1' AND k.compoe2200 = 1 AND g.codigo = '0100000000000000';
COMMIT;

-- The RH company's 13th-salary events, which the 13th-salary assessment reads and no
-- screen of the menu registers: the payment "13º Salário" and the discount of the advance paid
-- (EmpresaRh.tpEventoPagDecimoTerceiro and tpEventoDescAddDecTerceiro, by the event's code), in the
-- 13th-salary payroll, and the advance (EmpresaRh.tpAddDec), in the 13th-salary advance payroll;
-- the assessment works out their values, and no average is made of them
SET TERM ^ ;

EXECUTE BLOCK AS
    DECLARE id_evento BIGINT;
    DECLARE id_tp_add_dec BIGINT;
BEGIN
    id_evento = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO evento (id_evento, codigo, descricao, tipo_evento)
        VALUES (:id_evento, 9131, '13º Salário', 0);
    INSERT INTO tipo_calculo_evento (id_tipo_calculo_evento, id_evento, id_tipo_calculo, incidencia_inss, incidencia_irrf, incidencia_fgts, media13_salario, media_ferias, media_aviso_previo, media_afastamentos, converter_rerencia_hora, id_esoc_tipo_rubrica)
        SELECT NEXT VALUE FOR hibernate_sequence, :id_evento, id_tipo_calculo, 1, 1, 1, 0, 0, 0, 0, 0, (SELECT id_esoc_tipo_rubrica FROM esoc_tipo_rubrica WHERE codigo = '1')
        FROM tipo_calculo WHERE descricao = '13º Salário';
    id_evento = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO evento (id_evento, codigo, descricao, tipo_evento)
        VALUES (:id_evento, 9132, 'Desconto Adiantamento 13º Salário', 1);
    INSERT INTO tipo_calculo_evento (id_tipo_calculo_evento, id_evento, id_tipo_calculo, incidencia_inss, incidencia_irrf, incidencia_fgts, media13_salario, media_ferias, media_aviso_previo, media_afastamentos, converter_rerencia_hora, id_esoc_tipo_rubrica)
        SELECT NEXT VALUE FOR hibernate_sequence, :id_evento, id_tipo_calculo, 0, 0, 0, 0, 0, 0, 0, 0, (SELECT id_esoc_tipo_rubrica FROM esoc_tipo_rubrica WHERE codigo = '2')
        FROM tipo_calculo WHERE descricao = '13º Salário';
    id_evento = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO evento (id_evento, codigo, descricao, tipo_evento)
        VALUES (:id_evento, 9133, 'Adiantamento 13º Salário', 0);
    INSERT INTO tipo_calculo_evento (id_tipo_calculo_evento, id_evento, id_tipo_calculo, incidencia_inss, incidencia_irrf, incidencia_fgts, media13_salario, media_ferias, media_aviso_previo, media_afastamentos, converter_rerencia_hora, id_esoc_tipo_rubrica)
        SELECT NEXT VALUE FOR hibernate_sequence, :id_evento, id_tipo_calculo, 0, 0, 1, 0, 0, 0, 0, 0, (SELECT id_esoc_tipo_rubrica FROM esoc_tipo_rubrica WHERE codigo = '1')
        FROM tipo_calculo WHERE descricao = 'Adiantamento 13º Salário';
    id_tp_add_dec = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO tp_add_dec (id_tp_add_dec, id_evento) VALUES (:id_tp_add_dec, :id_evento);
    UPDATE empresa_rh SET tp_evento_pag_decimo_terceiro = '9131', tp_evento_desc_add_dec_terceiro = '9132', id_tp_add_dec = :id_tp_add_dec;
END^

SET TERM ; ^
COMMIT;

-- The eSocial leave reasons (table 18 of the eSocial), which the leave and medical
-- certificate screens list and look up by code and no screen of the menu registers; the RAIS
-- causes of leave (the entity holds only the code), the SEFIP leave and return movements that the
-- earlier block left out, and the kinds of traffic accident of the eSocial leave (the entity holds
-- only its identifier: the code), which the same screens list
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '01', 'Acidente/Doença do trabalho');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '03', 'Acidente/Doença não relacionada ao trabalho');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '05', 'Afastamento/licença de servidor público prevista em estatuto, sem remuneração');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '06', 'Aposentadoria por incapacidade permanente');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '07', 'Acompanhamento - Licença para acompanhamento de membro da família enfermo');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '08', 'Afastamento do empregado para participar de atividade do Conselho Curador do FGTS - art. 65, §6º, do Decreto 99.684/1990 (Regulamento do FGTS)');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '10', 'Afastamento/licença de servidor público prevista em estatuto, com remuneração');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '11', 'Cárcere');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '12', 'Cargo eletivo - Candidato a cargo eletivo - Lei 7.664/1988, art. 25, parágrafo único - Celetistas em geral');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '13', 'Cargo eletivo - Candidato a cargo eletivo - Lei Complementar 64/1990, art. 1º, inciso II, alínea "l" - Servidor público, estatutário ou não, dos órgãos ou entidades da Administração Direta ou Indireta da União, dos Estados, do Distrito Federal, dos Municípios e dos Territórios, inclusive das fundações mantidas pelo Poder Público');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '14', 'Cessão/Requisição');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '15', 'Gozo de férias ou recesso - Afastamento temporário para o gozo de férias ou recesso');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '16', 'Licença remunerada - Lei, liberalidade da empresa ou Acordo/Convenção Coletiva de Trabalho');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '17', 'Licença maternidade');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '18', 'Licença maternidade - Prorrogação por 60 dias, Lei 11.770/2008 (Empresa Cidadã), inclusive para o cônjuge sobrevivente');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '19', 'Licença maternidade - Afastamento temporário por motivo de aborto não criminoso');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '20', 'Licença maternidade - Afastamento temporário por motivo de licença-maternidade decorrente de adoção ou guarda judicial de criança, inclusive para o cônjuge sobrevivente');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '21', 'Licença não remunerada ou sem vencimento');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '22', 'Mandato eleitoral - Afastamento temporário para o exercício de mandato eleitoral');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '23', 'Mandato eleitoral - Afastamento temporário para o exercício de mandato eleitoral, com remuneração');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '24', 'Mandato sindical - Afastamento temporário para exercício de mandato sindical');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '25', 'Mulher vítima de violência - Art. 9º, § 2º, inciso II, da Lei 11.340/2006 - Lei Maria da Penha');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '26', 'Participação de empregado no Conselho Nacional de Previdência Social - CNPS - Art. 3º, Lei 8.213/1991');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '27', 'Qualificação - Afastamento por suspensão do contrato de acordo com o art. 476-A da CLT');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '28', 'Representante sindical - Afastamento pelo tempo que se fizer necessário, quando, na qualidade de representante de entidade sindical, estiver participando de reunião oficial de organismo internacional do qual o Brasil seja membro');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '29', 'Serviço militar - Afastamento temporário para prestar serviço militar obrigatório');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '30', 'Suspensão disciplinar - Art. 474 da CLT');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '31', 'Servidor público em disponibilidade');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '33', 'Licença maternidade - De 180 dias, Lei 13.301/2016');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '34', 'Inatividade do trabalhador avulso (portuário ou não portuário) por período superior a 90 dias');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '35', 'Licença maternidade - Antecipação e/ou prorrogação mediante atestado médico');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '36', 'Afastamento temporário de exercente de mandato eletivo para cargo em comissão');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '37', 'Suspensão temporária do contrato de trabalho nos termos do Programa Emergencial de Manutenção do Emprego e da Renda');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '38', 'Impedimento de concorrência à escala para trabalho avulso');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '39', 'Suspensão de pagamento de servidor público por não recadastramento');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '40', 'Exercício em outro órgão de servidor ou empregado público cedido');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '41', 'Qualificação - Afastamento por suspensão do contrato de acordo com o art. 17 da MP 1.116/2022');
INSERT INTO esoc_motivo_afastamento (id_esoc_motivo_afastamento, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '42', 'Qualificação - Afastamento por suspensão do contrato de acordo com o art. 19 da MP 1.116/2022');
INSERT INTO afastamento_rais (id_afastamento_rais, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '10');
INSERT INTO afastamento_rais (id_afastamento_rais, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '20');
INSERT INTO afastamento_rais (id_afastamento_rais, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '30');
INSERT INTO afastamento_rais (id_afastamento_rais, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '40');
INSERT INTO afastamento_rais (id_afastamento_rais, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '50');
INSERT INTO afastamento_rais (id_afastamento_rais, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '60');
INSERT INTO afastamento_rais (id_afastamento_rais, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '70');
INSERT INTO movimento_sefip (id_movimento_sefip, codigo, recolher_fgts, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'O2', 1, 'Novo afastamento em decorrência do mesmo acidente do trabalho');
INSERT INTO movimento_sefip (id_movimento_sefip, codigo, recolher_fgts, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'O3', 1, 'Afastamento por acidente do trabalho por período igual ou inferior a 15 dias');
INSERT INTO movimento_sefip (id_movimento_sefip, codigo, recolher_fgts, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'P2', 0, 'Novo afastamento em decorrência da mesma doença, dentro de 60 dias contados da cessação do afastamento anterior');
INSERT INTO movimento_sefip (id_movimento_sefip, codigo, recolher_fgts, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'P3', 1, 'Afastamento por doença por período igual ou inferior a 15 dias');
INSERT INTO movimento_sefip (id_movimento_sefip, codigo, recolher_fgts, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Q2', 1, 'Prorrogação da licença-maternidade');
INSERT INTO movimento_sefip (id_movimento_sefip, codigo, recolher_fgts, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Q3', 1, 'Afastamento por motivo de aborto não criminoso');
INSERT INTO movimento_sefip (id_movimento_sefip, codigo, recolher_fgts, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Q4', 1, 'Licença-maternidade por adoção ou guarda judicial de criança até 1 ano de idade');
INSERT INTO movimento_sefip (id_movimento_sefip, codigo, recolher_fgts, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Q5', 1, 'Licença-maternidade por adoção ou guarda judicial de criança a partir de 1 ano até 4 anos de idade');
INSERT INTO movimento_sefip (id_movimento_sefip, codigo, recolher_fgts, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Q6', 1, 'Licença-maternidade por adoção ou guarda judicial de criança a partir de 4 anos até 8 anos de idade');
INSERT INTO movimento_sefip (id_movimento_sefip, codigo, recolher_fgts, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'W', 0, 'Afastamento para exercício de mandato sindical');
INSERT INTO movimento_sefip (id_movimento_sefip, codigo, recolher_fgts, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Z1', 1, 'Retorno de afastamento por licença-maternidade');
INSERT INTO movimento_sefip (id_movimento_sefip, codigo, recolher_fgts, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Z2', 1, 'Retorno de afastamento por acidente do trabalho por período superior a 15 dias');
INSERT INTO movimento_sefip (id_movimento_sefip, codigo, recolher_fgts, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Z3', 1, 'Retorno de novo afastamento em decorrência do mesmo acidente do trabalho');
INSERT INTO movimento_sefip (id_movimento_sefip, codigo, recolher_fgts, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Z4', 1, 'Retorno de afastamento para prestar serviço militar');
INSERT INTO movimento_sefip (id_movimento_sefip, codigo, recolher_fgts, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Z5', 1, 'Outros retornos de afastamento temporário e/ou licença');
INSERT INTO movimento_sefip (id_movimento_sefip, codigo, recolher_fgts, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Z6', 1, 'Retorno de afastamento por acidente do trabalho por período igual ou inferior a 15 dias');
INSERT INTO esoc_tipo_acidente_trabalho (id_esoc_tipo_acidente_trabalho) VALUES (1);
INSERT INTO esoc_tipo_acidente_trabalho (id_esoc_tipo_acidente_trabalho) VALUES (2);
INSERT INTO esoc_tipo_acidente_trabalho (id_esoc_tipo_acidente_trabalho) VALUES (3);
COMMIT;

-- The public lists of the eSocial and EFD-Reinf layouts that the eSocial and Reinf
-- screens read and no screen of the menu registers: the environments (tpAmb: 1 production, 2
-- restricted production) of the eSocial lots and of the Reinf pre-events; the matter of a process
-- (S-1070 indMatProc: 1 exclusively tax or tax and FGTS, 7 exclusively FGTS and/or the rescission
-- social contribution of LC 110/2001); the suspension indicator (S-1070 indSusp; the entity holds
-- only its identifier: the code): 01 liminar em mandado de segurança, 02 depósito judicial do
-- montante integral, 03 depósito administrativo do montante integral, 04 antecipação de tutela,
-- 05 liminar em medida cautelar, 08 sentença em mandado de segurança favorável ao contribuinte,
-- 09 sentença em ação ordinária favorável ao contribuinte e confirmada pelo TRF, 10 acórdão do
-- TRF favorável ao contribuinte, 11 acórdão do STJ em recurso especial favorável ao contribuinte,
-- 12 acórdão do STF em recurso extraordinário favorável ao contribuinte, 13 sentença 1ª instância
-- não transitada em julgado com efeito suspensivo, 14 contestação administrativa FAP, 90 decisão
-- definitiva a favor do contribuinte, 92 sem suspensão da exigibilidade; the indicator of the
-- acquisition of rural production (R-2055 indAquis; the entity holds only its identifier: the
-- code): of a natural-person rural producer or special insured 1 in general, 2 by a PAA entity,
-- 4 in general with exempt production (Lei 13.606/2018), 5 by a PAA entity with exempt
-- production, 7 for export; of a legal-person rural producer by a PAA entity 3, 6 with exempt
-- production
INSERT INTO identificacao_ambiente_esocial (id_identificacao_ambiente_esoci, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '1');
INSERT INTO identificacao_ambiente_esocial (id_identificacao_ambiente_esoci, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '2');
INSERT INTO tipo_ambiente (id_tipo_ambiente, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, 1);
INSERT INTO tipo_ambiente (id_tipo_ambiente, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, 2);
INSERT INTO esoc_indicativo_materia_process (id_esoc_indicativo_materia_proc, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '1');
INSERT INTO esoc_indicativo_materia_process (id_esoc_indicativo_materia_proc, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, '7');
INSERT INTO esoc_indicativo_suspensao_exigi (id_esoc_indicativo_suspensao_ex) VALUES (1);
INSERT INTO esoc_indicativo_suspensao_exigi (id_esoc_indicativo_suspensao_ex) VALUES (2);
INSERT INTO esoc_indicativo_suspensao_exigi (id_esoc_indicativo_suspensao_ex) VALUES (3);
INSERT INTO esoc_indicativo_suspensao_exigi (id_esoc_indicativo_suspensao_ex) VALUES (4);
INSERT INTO esoc_indicativo_suspensao_exigi (id_esoc_indicativo_suspensao_ex) VALUES (5);
INSERT INTO esoc_indicativo_suspensao_exigi (id_esoc_indicativo_suspensao_ex) VALUES (8);
INSERT INTO esoc_indicativo_suspensao_exigi (id_esoc_indicativo_suspensao_ex) VALUES (9);
INSERT INTO esoc_indicativo_suspensao_exigi (id_esoc_indicativo_suspensao_ex) VALUES (10);
INSERT INTO esoc_indicativo_suspensao_exigi (id_esoc_indicativo_suspensao_ex) VALUES (11);
INSERT INTO esoc_indicativo_suspensao_exigi (id_esoc_indicativo_suspensao_ex) VALUES (12);
INSERT INTO esoc_indicativo_suspensao_exigi (id_esoc_indicativo_suspensao_ex) VALUES (13);
INSERT INTO esoc_indicativo_suspensao_exigi (id_esoc_indicativo_suspensao_ex) VALUES (14);
INSERT INTO esoc_indicativo_suspensao_exigi (id_esoc_indicativo_suspensao_ex) VALUES (90);
INSERT INTO esoc_indicativo_suspensao_exigi (id_esoc_indicativo_suspensao_ex) VALUES (92);
INSERT INTO reinf_ind_aquisicao_prod_rural (id_reinf_ind_aquisicao_prod_rur) VALUES (1);
INSERT INTO reinf_ind_aquisicao_prod_rural (id_reinf_ind_aquisicao_prod_rur) VALUES (2);
INSERT INTO reinf_ind_aquisicao_prod_rural (id_reinf_ind_aquisicao_prod_rur) VALUES (3);
INSERT INTO reinf_ind_aquisicao_prod_rural (id_reinf_ind_aquisicao_prod_rur) VALUES (4);
INSERT INTO reinf_ind_aquisicao_prod_rural (id_reinf_ind_aquisicao_prod_rur) VALUES (5);
INSERT INTO reinf_ind_aquisicao_prod_rural (id_reinf_ind_aquisicao_prod_rur) VALUES (6);
INSERT INTO reinf_ind_aquisicao_prod_rural (id_reinf_ind_aquisicao_prod_rur) VALUES (7);
COMMIT;

-- Two more EFD-Reinf lists that the Reinf screens read and no screen of the menu
-- registers (the entities hold only their identifier: the code): the suspension indicator of a
-- process (R-1070 indSusp): 01 liminar em mandado de segurança, 02 depósito judicial do montante
-- integral, 03 depósito administrativo do montante integral, 04 antecipação de tutela, 05 liminar
-- em medida cautelar, 08 sentença em mandado de segurança favorável ao contribuinte, 09 sentença em
-- ação ordinária favorável ao contribuinte e confirmada pelo TRF, 10 acórdão do TRF favorável ao
-- contribuinte, 11 acórdão do STJ em recurso especial favorável ao contribuinte, 12 acórdão do STF
-- em recurso extraordinário favorável ao contribuinte, 13 sentença 1ª instância não transitada em
-- julgado com efeito suspensivo, 90 decisão definitiva a favor do contribuinte, 92 sem suspensão
-- da exigibilidade; the kind of commercialisation of rural production (R-2050 indComerc): 1 by a
-- legal-person rural producer or agro-industry, except to PAA entities, 7 with the exemption of
-- Lei 13.606/2018, 8 to a PAA entity, 9 direct to the foreign market
INSERT INTO reinf_indicativo_suspensao_proc (id_reinf_indicativo_suspensao_p) VALUES (1);
INSERT INTO reinf_indicativo_suspensao_proc (id_reinf_indicativo_suspensao_p) VALUES (2);
INSERT INTO reinf_indicativo_suspensao_proc (id_reinf_indicativo_suspensao_p) VALUES (3);
INSERT INTO reinf_indicativo_suspensao_proc (id_reinf_indicativo_suspensao_p) VALUES (4);
INSERT INTO reinf_indicativo_suspensao_proc (id_reinf_indicativo_suspensao_p) VALUES (5);
INSERT INTO reinf_indicativo_suspensao_proc (id_reinf_indicativo_suspensao_p) VALUES (8);
INSERT INTO reinf_indicativo_suspensao_proc (id_reinf_indicativo_suspensao_p) VALUES (9);
INSERT INTO reinf_indicativo_suspensao_proc (id_reinf_indicativo_suspensao_p) VALUES (10);
INSERT INTO reinf_indicativo_suspensao_proc (id_reinf_indicativo_suspensao_p) VALUES (11);
INSERT INTO reinf_indicativo_suspensao_proc (id_reinf_indicativo_suspensao_p) VALUES (12);
INSERT INTO reinf_indicativo_suspensao_proc (id_reinf_indicativo_suspensao_p) VALUES (13);
INSERT INTO reinf_indicativo_suspensao_proc (id_reinf_indicativo_suspensao_p) VALUES (90);
INSERT INTO reinf_indicativo_suspensao_proc (id_reinf_indicativo_suspensao_p) VALUES (92);
INSERT INTO reinf_tipo_comercializacao (id_reinf_tipo_comercializacao) VALUES (1);
INSERT INTO reinf_tipo_comercializacao (id_reinf_tipo_comercializacao) VALUES (7);
INSERT INTO reinf_tipo_comercializacao (id_reinf_tipo_comercializacao) VALUES (8);
INSERT INTO reinf_tipo_comercializacao (id_reinf_tipo_comercializacao) VALUES (9);
COMMIT;

-- The seed user's configuration record (its release limit, its write-off limits), which the
-- order release reads and no screen of the menu registers: the user's own row, with no limits set
UPDATE usuario SET id_usuario_configuracoes = id_usuario WHERE id_usuario_configuracoes IS NULL;
COMMIT;

-- The compensation types of a third-party cheque, by the codes the compensation screen
-- compares (2 returned), which no screen of the menu registers
INSERT INTO tipo_compensacao_ch_terceiros (id_tipo_compensacao_ch_terceiro, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 1, 'Compensado');
INSERT INTO tipo_compensacao_ch_terceiros (id_tipo_compensacao_ch_terceiro, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 2, 'Devolvido');
COMMIT;

-- The DCTF revenue codes of COFINS that the M605 register of the PIS/COFINS assessment
-- details (public codes, looked up by their kind); no screen of the menu registers them
INSERT INTO codigo_dctf (id_codigo_dctf, tipo, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, 0, '2172');
INSERT INTO codigo_dctf (id_codigo_dctf, tipo, codigo) VALUES (NEXT VALUE FOR hibernate_sequence, 0, '5856');
COMMIT;
