package com.rennonex.game;

import com.rennonex.core2.Completable;
import com.rennonex.core2.PairListener;
import com.rennonex.core2.SessionHandler;

/**
 * Creates a game's client from its game id: the id is the package folder under
 * com.rennonex.slot.client, which holds the game's ClientSlotApplet subclass, named
 * &lt;Game&gt;Client or &lt;Game&gt;SlotApplet.
 */
public class ClientFactory
{
	private static final String CLIENT_PACKAGE = "com.rennonex.slot.client.";
	private static final String[] CLIENT_SUFFIXES = { "Client", "SlotApplet" };
	private static final String[] GAME_NAMES = { "AfricanSimba", "BeetleMania", "BookOfRaDeluxe",
			"Columbus", "DazzlingDiamonds", "DolphinsPearl", "FairyQueen", "FruitsAndRoyals",
			"FruitsAndSevens", "FruitSensation", "GoldenArk", "GoldenSevens", "Gorilla",
			"JustJewelsDeluxe", "Katana", "LordOfTheOcean", "LuckyLady", "MayanMoons", "MegaJoker",
			"MermaidsPearl", "MysticSecrets", "PharaohsTomb", "PlentyOnTwenty", "PowerStars",
			"QueenOfHeartsDeluxe", "ReelKing", "RoaringForties", "RumpelWildspins", "SecretElixir",
			"SizzlingGems", "SizzlingHot", "TheRoyals", "UltraHot", "XtraHot" };

	private final AppletContext context;

	public ClientFactory(AppletContext context)
	{
		this.context = context;
	}

	/**
	 * @param gameId the game to launch
	 * @param requestedGameId a game whose client runs instead, or null
	 */
	public AppletConfig createConfig(String gameId, String requestedGameId)
	{
		String id = requestedGameId != null ? requestedGameId : gameId;
		AppletConfig config = new AppletConfig();
		config.clientClass = findClientClass(id);
		return config;
	}

	/**
	 * Returns null when the game's client class is missing.
	 */
	public SessionHandler createClient(AppletConfig config, Completable completable, PairListener listener)
	{
		if (config.clientClass == null)
		{
			return null;
		}
		SessionHandler client;
		try
		{
			client = (SessionHandler) Class.forName(config.clientClass).newInstance();
		}
		catch (Exception e)
		{
			return null;
		}
		client.setCompletionListener(completable);
		client.setPairListener(listener);
		return client;
	}

	private static String findClientClass(String gameId)
	{
		if (gameId == null)
		{
			return null;
		}
		for (String name : GAME_NAMES)
		{
			if (name.toLowerCase().equals(gameId))
			{
				for (String suffix : CLIENT_SUFFIXES)
				{
					String className = CLIENT_PACKAGE + gameId + "." + name + suffix;
					try
					{
						Class.forName(className);
						return className;
					}
					catch (ClassNotFoundException e)
					{
					}
				}
			}
		}
		return null;
	}
}
